/*
 * Holds what a conversation row shows, plus the flags that shape it: group, pinned (top), bottom,
 * checked and selectable. The single id field backs getId, getSessionId and getPeerId.
 */
package uikit.modules.conversation.base;

/**
 * A row of the conversation list. The IM peer (a user id, or a group id: "GROUP..." ids are
 * two-user service groups) is the conversation's id.
 */
public class ConversationInfo {
    /**
     * setSessionId is the only setter for id.
     */
    private String id, title, iconUrl, lastMessage;
    private int unRead;
    private boolean group, top, bottom, checked, selectable;

    public String getId() { return id; }

    public String getSessionId() { return id; }

    public void setSessionId(String id) { this.id = id; }

    public String getPeerId() { return id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getIconUrl() { return iconUrl; }

    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    public String getLastMessage() { return lastMessage; }

    public void setLastMessage(String lastMessage) { this.lastMessage = lastMessage; }

    public int getUnRead() { return unRead; }

    public void setUnRead(int unRead) { this.unRead = unRead; }

    public boolean isGroup() { return group; }

    public void setGroup(boolean group) { this.group = group; }

    /**
     * True only for a group whose id starts with GROUP. For example, id GROUP42 gives true when
     * the group flag is set and false when it is not. A group with a null id throws here.
     */
    public boolean isServiceGroup() { return group && id.startsWith("GROUP"); }

    public boolean isTop() { return top; }

    public void setTop(boolean top) { this.top = top; }

    public boolean isBottom() { return bottom; }

    public void setBottom(boolean bottom) { this.bottom = bottom; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    /**
     * Reads the selectable flag.
     */
    public boolean isCheckable() { return selectable; }

    public void setSelectable(boolean selectable) { this.selectable = selectable; }
}
