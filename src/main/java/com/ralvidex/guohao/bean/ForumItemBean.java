/*
 * Models a forum post as a two-level tree: the post holds its replies, and each reply holds its
 * children. The author appears both as flat fields (userid, nickname, avatar) and as a nested
 * UserSimpleBean. Only the reply count, the thumb-up count and the thumb-up flag have setters, so
 * they are the only values that can change after loading.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A forum post with its replies. attach is set when the post shares another item; created_at is
 * in seconds.
 */
public class ForumItemBean {
    private int id;
    private int userid;
    private String title;
    private String content;
    private String nickname;
    private String avatar;
    private long created_at;
    /**
     * Stored apart from the replies list; nothing in this class keeps the two in step.
     */
    private int reply_count;
    private int thumb_up_count;
    /**
     * The flag and thumb_up_count are set separately, so turning the flag from false to true and
     * the count from 4 to 5 takes two setter calls.
     */
    private boolean is_thumb_up;
    private List<String> images;
    /**
     * Null when the post shares nothing, so check it before calling getSrc_type or getOriginBean.
     */
    private AttachBean attach;
    private UserSimpleBean user;
    private List<RepliesBean> replies;

    public int getId() { return id; }
    public int getUserid() { return userid; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public long getCreated_at() { return created_at; }
    public int getReply_count() { return reply_count; }
    public void setReply_count(int reply_count) { this.reply_count = reply_count; }
    public int getThumb_up_count() { return thumb_up_count; }
    public void setThumb_up_count(int thumb_up_count) { this.thumb_up_count = thumb_up_count; }
    public boolean isIs_thumb_up() { return is_thumb_up; }
    public void setIs_thumb_up(boolean is_thumb_up) { this.is_thumb_up = is_thumb_up; }
    public List<String> getImages() { return images; }
    public AttachBean getAttach() { return attach; }
    public UserSimpleBean getUser() { return user; }
    public List<RepliesBean> getReplies() { return replies; }

    /**
     * The shared item: src_type names its kind, originBean describes it.
     */
    public static class AttachBean {
        private String src_type;
        /**
         * Reuses FavourContent, so a post's attachment carries the same fields as a saved
         * favourite.
         */
        private FavourContent originBean;

        public String getSrc_type() { return src_type; }
        public FavourContent getOriginBean() { return originBean; }
    }

    public static class RepliesBean {
        private int id;
        private int userid;
        private String content;
        private long created_at;
        private UserSimpleBean user;
        /**
         * Second level of the reply tree. ChildrenBean has no children list, so deeper nesting
         * can't be represented.
         */
        private List<ChildrenBean> children;

        public int getId() { return id; }
        public int getUserid() { return userid; }
        public String getContent() { return content; }
        public long getCreated_at() { return created_at; }
        public UserSimpleBean getUser() { return user; }
        public List<ChildrenBean> getChildren() { return children; }

        /**
         * A reply to a reply.
         */
        public static class ChildrenBean {
            private int id;
            private int userid;
            private String content;
            private long created_at;
            private UserSimpleBean user;

            public int getId() { return id; }
            public int getUserid() { return userid; }
            public String getContent() { return content; }
            public long getCreated_at() { return created_at; }
            public UserSimpleBean getUser() { return user; }
        }
    }
}
