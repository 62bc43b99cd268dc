package com.ralvidex.guohao.bean;

/**
 * An upload grant: the token, the file name to store under and the URL prefix of stored files.
 */
public class QiNiuTokenBean {
    private String token;
    private String store_filename;
    private String prefix;

    public String getToken() { return token; }
    public String getStore_filename() { return store_filename; }
    public String getPrefix() { return prefix; }
}
