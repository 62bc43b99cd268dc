package uikit.component.popmenu;

/** One entry of a popup menu: its label and its action. */
public class PopupItem {
    private String text;
    private int icon;
    private PopupItemListener listener;

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public PopupItemListener getListener() { return listener; }

    public void setListener(PopupItemListener listener) { this.listener = listener; }
}
