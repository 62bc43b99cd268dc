/*
 * View model for one row of the health-circle list adapter, filled through setters. getItemType
 * parses the string type into the int the multi-type adapter uses to pick a row layout. hasFavort
 * and hasComment treat a null list and an empty list alike. getCurUserFavortId builds on hasFavort
 * to find the current user's own like, so the row can show it as liked and later remove it.
 */
package com.ralvidex.guohao.bean;

import com.ralvidex.guohao.view.recyclerview.adapter.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of the health circle list. type picks the row layout: "0" header, "1" shared link,
 * "2" pictures, "3" video.
 */
public class CircleItem implements MultiItemEntity {
    private String id;
    private String type;
    private String background;
    private String content;
    private String createTime;
    private String src_type;
    /**
     * The author, held as the UserBean.InfoBean type that comments and likes also use.
     */
    private UserBean.InfoBean user;
    private FavourContent originBean;
    private FavourContent favourContent;
    private List<FavortItem> favorters;
    private List<CommentItem> comments;
    private List<PhotoInfo> photos;
    private String videoUrl;
    private String videoImgUrl;
    private double videoColumn;
    private String unReadCount;
    private String unReadBackGround;
    /**
     * A flag kept on the row, false until setExpand changes it.
     */
    private boolean expand;

    /**
     * Integer.parseInt throws NumberFormatException when type is null or not a number. "2" gives
     * 2, while " 2" or "two" throws.
     */
    public int getItemType() { return Integer.parseInt(type); }

    /**
     * False for both null and empty, so callers can skip the null check on favorters.
     */
    public boolean hasFavort() { return favorters != null && favorters.size() > 0; }

    public boolean hasComment() { return comments != null && comments.size() > 0; }

    /**
     * The id of the current user's like on this post, or "" when that user has not liked it.
     */
    public String getCurUserFavortId(String curUserId) {
        // A null curUserId, or a post with no likes, returns "" right away.
        if (curUserId != null && hasFavort()) {
            for (FavortItem item : favorters) {
                // Compares as strings: an int user id of 42 becomes "42", so curUserId "42"
                // matches, but "042" or " 42" does not. Likes with a null user are skipped, and
                // the first match wins.
                if (item.getUser() != null && curUserId.equals(String.valueOf(item.getUser().getId()))) {
                    return item.getId();
                }
            }
        }
        // The result is "" rather than null, so callers test it with isEmpty.
        return "";
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getSrc_type() { return src_type; }
    public void setSrc_type(String src_type) { this.src_type = src_type; }
    public UserBean.InfoBean getUser() { return user; }
    public void setUser(UserBean.InfoBean user) { this.user = user; }
    public FavourContent getOriginBean() { return originBean; }
    public void setOriginBean(FavourContent originBean) { this.originBean = originBean; }
    public FavourContent getFavourContent() { return favourContent; }
    public void setFavourContent(FavourContent favourContent) { this.favourContent = favourContent; }
    public List<FavortItem> getFavorters() { return favorters; }
    public void setFavorters(List<FavortItem> favorters) { this.favorters = favorters; }
    public List<CommentItem> getComments() { return comments; }
    public void setComments(List<CommentItem> comments) { this.comments = comments; }
    public List<PhotoInfo> getPhotos() { return photos; }
    public void setPhotos(List<PhotoInfo> photos) { this.photos = photos; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getVideoImgUrl() { return videoImgUrl; }
    public void setVideoImgUrl(String videoImgUrl) { this.videoImgUrl = videoImgUrl; }
    public double getVideoColumn() { return videoColumn; }
    public void setVideoColumn(double videoColumn) { this.videoColumn = videoColumn; }
    public String getUnReadCount() { return unReadCount; }
    public void setUnReadCount(String unReadCount) { this.unReadCount = unReadCount; }
    public String getUnReadBackGround() { return unReadBackGround; }
    public void setUnReadBackGround(String unReadBackGround) { this.unReadBackGround = unReadBackGround; }
    public boolean isExpand() { return expand; }
    public void setExpand(boolean expand) { this.expand = expand; }
}
