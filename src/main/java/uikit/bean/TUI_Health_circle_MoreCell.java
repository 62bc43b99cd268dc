/*
 * Holds a health-circle or forum post card's id, title and cover; an unset id reads as 0 and an
 * unset title or cover as null.
 */
package uikit.bean;

/** Data of a health-circle or forum post card. */
public class TUI_Health_circle_MoreCell {
    private int id;
    private String title;
    private String cover;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getCover() { return cover; }

    public void setCover(String cover) { this.cover = cover; }
}
