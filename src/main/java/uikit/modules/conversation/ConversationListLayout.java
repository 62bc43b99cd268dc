/*
 * A vertical list of conversations whose tap and long-press listeners are stored on its
 * ConversationListAdapter.
 */
package uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uikit.modules.conversation.base.ConversationInfo;

/** The list of conversations; taps and long presses on a row go to the listeners. */
public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo info);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * The adapter must already be set and be a ConversationListAdapter; otherwise this throws
     * NullPointerException or ClassCastException.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        ((ConversationListAdapter) getAdapter()).clickListener = listener;
    }

    /**
     * Same precondition as above; long presses reuse the OnItemClickListener type.
     */
    public void setOnItemLongClickListener(OnItemClickListener listener) {
        ((ConversationListAdapter) getAdapter()).longClickListener = listener;
    }
}
