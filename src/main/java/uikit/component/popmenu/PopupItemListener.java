package uikit.component.popmenu;

/** A popup menu action on the row at position, whose data is given. */
public interface PopupItemListener {
    void onActionClick(int position, Object data);
}
