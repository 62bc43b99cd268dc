package uikit.bean;

/** Data of a collection or red-packet card: title holds the amount. */
public class TUI_Money_Bean {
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
