/*
 * Implements the circle presenter. loadCircles converts a server page into CircleItem view models
 * on the calling thread and hands them to the view with the page's has-next flag. Like, unlike,
 * favor, delete and comment go through AsyncTaskRunner, and the result is built and reported to
 * the view inside the callback, using the cached user for favors and comments. The view reference
 * is the only shared state: detachView clears it, and every callback checks for null, so results
 * arriving after detachment are dropped.
 */
package com.ralvidex.guohao.ui.info.healthcircle.mvp.presenter;

import com.ralvidex.guohao.bean.CircleBean;
import com.ralvidex.guohao.bean.CircleItem;
import com.ralvidex.guohao.bean.CommentConfig;
import com.ralvidex.guohao.bean.CommentItem;
import com.ralvidex.guohao.bean.FavortItem;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.MediaBean;
import com.ralvidex.guohao.bean.PhotoInfo;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.callback.Callback;
import com.ralvidex.guohao.ui.info.healthcircle.mvp.contract.HealthCircleContract;
import com.ralvidex.guohao.ui.info.healthcircle.mvp.model.AsyncTaskRunner;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthCirclePresenterImpl implements HealthCircleContract.CirclePresenter {

    /**
     * Null after detachView; every use below is guarded.
     */
    private HealthCircleContract.CircleView view;
    private AsyncTaskRunner taskRunner;


    public HealthCirclePresenterImpl(HealthCircleContract.CircleView view) {
        this.view = view;
        taskRunner = new AsyncTaskRunner();
    }

    @Override
    public void likeCircle(final int circlePosition, final String id) {
        taskRunner.likeCircle(
                new Callback() {
                    @Override
                    public void onResult(Object result) {
                        if (view != null) {
                            view.onLiked(circlePosition, id);
                        }
                    }
                });
    }


    @Override
    public void loadCircles(CircleBean items) {

        // One CircleItem is produced per server item, in the same order.
        List<CircleItem> circleItems = new ArrayList<>();

        List<CircleBean.ItemsBean> itemsBeans = items.getItems();

        for (int i = 0; i < itemsBeans.size(); i++) {

            CircleBean.ItemsBean itemBean = itemsBeans.get(i);

            CircleItem o = new CircleItem();

            o.setId(String.valueOf(itemBean.getId()));

            // Every item receives the same page-level background.
            o.setBackground(items.getBackground());

            UserBean.InfoBean user = new UserBean.InfoBean();
            CircleBean.ItemsBean.UserBean userjson = itemBean.getUser();
            user.setAvatar(userjson.getAvatar());
            user.setName(userjson.getName());
            user.setId(userjson.getId());
            user.setGender(userjson.getGender());

            o.setUser(user);

            o.setContent(itemBean.getContent().getContent());

            // Server time is in seconds; it is scaled to milliseconds before formatting.
            long created_at = itemBean.getCreated_at() * 1000L;
            Date date3 = new Date(created_at);
            o.setCreateTime(DateFormatUtils.format(date3));


            // A null or empty star list still yields an empty list, never null; each favor takes
            // both its own id and its user id from the star's id.
            List<FavortItem> favorus = new ArrayList<>();
            List<CircleBean.ItemsBean.StarBean> starjson = itemBean.getStars();
            if (starjson != null && starjson.size() != 0) {
                for (int j = 0; j < starjson.size(); j++) {
                    CircleBean.ItemsBean.StarBean star = starjson.get(j);

                    UserBean.InfoBean favhuser = new UserBean.InfoBean();
                    FavortItem favor = new FavortItem();
                    favor.setId(String.valueOf(star.getId()));
                    favhuser.setName(star.getName());
                    favhuser.setId(star.getId());
                    favor.setUser(favhuser);
                    favorus.add(favor);
                }
            }
            o.setFavorters(favorus);

            // Ratings become comments, and an optional at_user becomes the reply target; a null or
            // empty rating list gives an empty list.
            List<CommentItem> comments = new ArrayList<>();
            List<CircleBean.ItemsBean.RatingsBean> ratingjson = itemBean.getRatings();
            if (ratingjson != null && ratingjson.size() != 0) {
                for (int j = 0; j < ratingjson.size(); j++) {
                    CircleBean.ItemsBean.RatingsBean ratingBean = ratingjson.get(j);

                    UserBean.InfoBean rateUser = new UserBean.InfoBean();
                    CommentItem commentItem = new CommentItem();
                    commentItem.setContent(ratingBean.getContent());
                    rateUser.setName(ratingBean.getUser().getName());
                    rateUser.setId(ratingBean.getUser().getId());
                    commentItem.setUser(rateUser);
                    commentItem.setId(String.valueOf(ratingBean.getId()));
                    CircleBean.ItemsBean.RatingsBean.UserBean at_user = ratingBean.getAt_user();
                    if (at_user != null) {
                        UserBean.InfoBean toReplyUser = new UserBean.InfoBean();
                        toReplyUser.setName(at_user.getName());
                        toReplyUser.setId(at_user.getId());
                        commentItem.setToReplyUser(toReplyUser);
                    }
                    comments.add(commentItem);
                }
            }

            // 评论列表的实例化
            o.setComments(comments);

            // The share payload's aid is the item id; both adescribe and authorId are set to the
            // text content, and both type fields get the same fixed value.
            FavourContent aidinfo = new FavourContent();

            aidinfo.setAid(o.getId());
            aidinfo.setAdescribe(o.getContent());
            aidinfo.setAuthorId(o.getContent());
            aidinfo.setMyShareType("TUI_Health_circle_MoreCell");
            aidinfo.setType("TUI_Health_circle_MoreCell");

            // The type set here can be replaced below: a video makes it "3", and an item type of 1
            // without video makes it "2". For example, an item with both an origin and a video
            // ends as "3".
            if (itemBean.getContent().getOrigin() != null) {
                o.setType("1");
                o.setSrc_type(itemBean.getContent().getSrc_type());
                if (itemBean.getContent().getOrigin() != null) {
                    o.setOriginBean(itemBean.getContent().getOrigin());
                }
            }
            if (itemBean.getContent().getVideo() == null) {
                List<MediaBean> jsonImg = itemBean.getContent().getImages();
                List<PhotoInfo> img = new ArrayList<>();
                if (jsonImg != null && jsonImg.size() != 0) {
                    for (int j = 0; j < jsonImg.size(); j++) {
                        PhotoInfo imgx = new PhotoInfo();
                        imgx.url = jsonImg.get(j).url;
                        // Every photo gets the fixed size 640 by 800, whatever its real
                        // dimensions.
                        imgx.w = 640;
                        imgx.h = 800;
                        img.add(imgx);
                    }
                    // The share image is the first photo, set only when the list is non-empty;
                    // photos are set even when the list is empty.
                    aidinfo.setAimg(img.get(0).url);
                }
                if (itemBean.getType() == 1) {
                    o.setType("2");
                }
                // 普通动态文本+图片
                o.setPhotos(img);
            } else {
                // 视频
                o.setType("3");
                o.setVideoUrl(itemBean.getContent().getVideo().url);
                o.setVideoColumn(itemBean.getContent().getVideo().column);
                // The cover URL is the video URL with a fixed query suffix appended.
                o.setVideoImgUrl(itemBean.getContent().getVideo().url + "?vframe/jpg/offset/0");
            }
            o.setFavourContent(aidinfo);

            circleItems.add(o);
        }
        if (view != null) {
            // The page's paginator must be non-null here.
            view.showCircles(circleItems, items.getPaginator().isHas_next());
        }

    }

    @Override
    public void cancelLike(final int circlePosition, final String id) {

        taskRunner.cancelLike(
                new Callback() {
                    @Override
                    public void onResult(Object result) {
                        if (view != null) {
                            view.onUnliked(circlePosition, id);
                        }
                    }
                });

    }


    @Override
    public void addFavor(final int circlePosition, final UserCache user) {
        taskRunner.addFavor(
                new Callback() {
                    @Override
                    public void onResult(Object result) {
                        // The favor is built only after the task completes; its id is the user's
                        // id, and user must be non-null.
                        FavortItem favortItem = new FavortItem();
                        favortItem.setId(String.valueOf(user.getId()));
                        UserBean.InfoBean favhuser = new UserBean.InfoBean();
                        favhuser.setAvatar(user.getAvatar());
                        favhuser.setName(user.getName());
                        favhuser.setId(user.getId());
                        favortItem.setUser(favhuser);
                        if (view != null) {
                            view.onFavorAdded(circlePosition, favortItem);
                        }
                    }
                });


    }

    @Override
    public void deleteCircle(final String id) {
        taskRunner.deleteCircle(
                new Callback() {
                    @Override
                    public void onResult(Object result) {
                        if (view != null) {
                            view.onCircleDeleted(id);
                        }

                    }
                });
    }


    /**
     * Not part of the contract interface; a null config returns at once without starting a task.
     */
    public void sendComment(final String content, final CommentConfig config, final UserCache user) {

        if (null == config) {
            return;
        }

        taskRunner.addComment(
                new Callback() {
                    @Override
                    public void onResult(Object result) {
                        CommentItem newItem = null;
                        // Every new comment gets id "1". A REPLY comment also carries
                        // config.replyUser; for any other type newItem stays null and the view
                        // receives null.
                        if (config.commentType == CommentConfig.Type.PUBLIC) {
                            newItem = new CommentItem();
                            newItem.setId(String.valueOf(1));
                            newItem.setContent(content);
                            UserBean.InfoBean favhuser = new UserBean.InfoBean();
                            favhuser.setAvatar(user.getAvatar());
                            favhuser.setName(user.getName());
                            favhuser.setId(user.getId());
                            newItem.setUser(favhuser);
                        } else if (config.commentType == CommentConfig.Type.REPLY) {
                            newItem = new CommentItem();
                            newItem.setId(String.valueOf(1));
                            newItem.setContent(content);
                            newItem.setToReplyUser(config.replyUser);
                            UserBean.InfoBean favhuser = new UserBean.InfoBean();
                            favhuser.setAvatar(user.getAvatar());
                            favhuser.setName(user.getName());
                            favhuser.setId(user.getId());
                            newItem.setUser(favhuser);
                        }
                        if (view != null) {
                            view.onCommentAdded(config.circlePosition, newItem);
                        }
                    }
                });


    }

    /**
     * After this, any pending task callback finds no view and does nothing.
     */
    public void detachView() {
        view = null;
    }

    public void openCommentBox(CommentConfig commentConfig) {
        if (view != null) {
            // Position 0 is always passed, whatever the config holds.
            view.showCommentBox(0, commentConfig);
        }
    }

}
