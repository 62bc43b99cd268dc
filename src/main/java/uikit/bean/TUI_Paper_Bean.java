/*
 * Holds a paper card's id, title, cover and description through plain getters and setters; an
 * unset id reads as 0 and each unset string as null.
 */
package uikit.bean;

/** Data of a paper card. */
public class TUI_Paper_Bean {
    private int id;
    private String title;
    private String cover;
    private String desc;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getCover() { return cover; }

    public void setCover(String cover) { this.cover = cover; }

    public String getDesc() { return desc; }

    public void setDesc(String desc) { this.desc = desc; }
}
