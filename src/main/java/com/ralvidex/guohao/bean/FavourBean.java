package com.ralvidex.guohao.bean;

/**
 * A favourites folder (name set) or a saved item (type and content set). check and showCheck
 * are the list's selection state.
 */
public class FavourBean {
    private int id;
    private String name;
    private String type;
    private long created_at;
    private FavourContent content;
    private boolean check;
    private boolean showCheck;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getType() { return type; }
    public long getCreated_at() { return created_at; }
    public FavourContent getContent() { return content; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public boolean isShowCheck() { return showCheck; }
    public void setShowCheck(boolean showCheck) { this.showCheck = showCheck; }
}
