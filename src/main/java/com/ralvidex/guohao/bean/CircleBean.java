/*
 * Response model for one page of the health-circle timeline: a background image, the post items
 * and a paginator. Each post nests its author, body, likes and comments as static classes. None of
 * them has setters, so the values stay as they were filled in. There are two different UserBean
 * classes: ItemsBean.UserBean carries an avatar and gender, while RatingsBean.UserBean has only an
 * id and name, so comment authors have no avatar.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * One page of the health circle timeline and its background image.
 */
public class CircleBean {
    private String background;
    private List<ItemsBean> items;
    private PaginatorBean paginator;

    public String getBackground() { return background; }
    public List<ItemsBean> getItems() { return items; }
    public PaginatorBean getPaginator() { return paginator; }

    /**
     * One post; created_at is in seconds.
     */
    public static class ItemsBean {
        private int id;
        private int type;
        /**
         * Seconds, so Java time APIs need it multiplied by 1000. For example, 1,600,000,000
         * seconds becomes 1,600,000,000,000 milliseconds.
         */
        private long created_at;
        private UserBean user;
        private ContentBean content;
        /**
         * Each like records only the liker's id and name.
         */
        private List<StarBean> stars;
        private List<RatingsBean> ratings;

        public int getId() { return id; }
        public int getType() { return type; }
        public long getCreated_at() { return created_at; }
        public UserBean getUser() { return user; }
        public ContentBean getContent() { return content; }
        public List<StarBean> getStars() { return stars; }
        public List<RatingsBean> getRatings() { return ratings; }

        public static class UserBean {
            private int id;
            private String name;
            private String avatar;
            private int gender;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getAvatar() { return avatar; }
            public int getGender() { return gender; }
        }

        /**
         * The post body: text, pictures or a video, and for a share the shared item (origin).
         */
        public static class ContentBean {
            private String content;
            private String src_type;
            private FavourContent origin;
            /**
             * A single video, while images is a list. The content.src_type text sits beside them.
             */
            private MediaBean video;
            private List<MediaBean> images;

            public String getContent() { return content; }
            public String getSrc_type() { return src_type; }
            public FavourContent getOrigin() { return origin; }
            public MediaBean getVideo() { return video; }
            public List<MediaBean> getImages() { return images; }
        }

        /**
         * A like, by the user with this id and name.
         */
        public static class StarBean {
            private int id;
            private String name;

            public int getId() { return id; }
            public String getName() { return name; }
        }

        /**
         * A comment; at_user is the user replied to, or null.
         */
        public static class RatingsBean {
            private int id;
            private String content;
            /**
             * Inside RatingsBean, the simple name UserBean means RatingsBean.UserBean, declared
             * below, not the ItemsBean.UserBean above. getUser and getAt_user therefore return
             * objects without an avatar or gender.
             */
            private UserBean user;
            private UserBean at_user;

            public int getId() { return id; }
            public String getContent() { return content; }
            public UserBean getUser() { return user; }
            public UserBean getAt_user() { return at_user; }

            public static class UserBean {
                private int id;
                private String name;

                public int getId() { return id; }
                public String getName() { return name; }
            }
        }
    }
}
