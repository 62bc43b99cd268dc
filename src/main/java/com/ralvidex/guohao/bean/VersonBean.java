package com.ralvidex.guohao.bean;

/**
 * The newest app version: its version code as text, the download address and the notes.
 * update_type 2 forces the update.
 */
public class VersonBean {
    private String version;
    private String download_url;
    private int update_type;
    private String content;

    public String getVersion() { return version; }
    public String getDownload_url() { return download_url; }
    public int getUpdate_type() { return update_type; }
    public String getContent() { return content; }
}
