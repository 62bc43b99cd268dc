/*
 * Holds a forwarded favourite's id, title, cover and url through plain getters and setters; an
 * unset id reads as 0 and each unset string as null.
 */
package uikit.bean;

/** Data of a forwarded favourite. */
public class TUI_Favour_Bean {
    private int id;
    private String title;
    private String cover;
    private String url;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getCover() { return cover; }

    public void setCover(String cover) { this.cover = cover; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }
}
