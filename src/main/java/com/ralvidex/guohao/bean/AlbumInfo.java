/*
 * A read-only album summary: its name, its photo count and its first photo.
 */
package com.ralvidex.guohao.bean;

public class AlbumInfo {
    private String albumName;
    private int photoCounts;
    private String firstPhoto;

    public String getAlbumName() { return albumName; }
    public int getPhotoCounts() { return photoCounts; }
    public String getFirstPhoto() { return firstPhoto; }
}
