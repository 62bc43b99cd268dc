package uikit.bean;

/** Data of a call card: show is 1 started, 2 not answered, 3 ended, 4 accepted, 5 refused or busy. */
public class TUI_Video_Bean {
    private String id;
    private long time;
    private String title;
    private int show;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public int getShow() { return show; }

    public void setShow(int show) { this.show = show; }
}
