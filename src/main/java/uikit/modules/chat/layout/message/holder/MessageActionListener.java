package uikit.modules.chat.layout.message.holder;

import android.view.View;

/** Taps on a card's content. */
public interface MessageActionListener {
    void onItemClick(View view);

    void onItemLongClick(View view);
}
