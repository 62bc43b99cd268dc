package uikit.modules.chat.layout.inputmore;

import android.view.View;

/** An action of the input's "more" panel: icon, label and what a tap does. */
public class InputMoreItem {
    public int iconResId, titleId;
    public View.OnClickListener actionListener;

    public void setIconResId(int iconResId) { this.iconResId = iconResId; }

    public void setTitleId(int titleId) { this.titleId = titleId; }

    public void setActionListener(View.OnClickListener actionListener) { this.actionListener = actionListener; }
}
