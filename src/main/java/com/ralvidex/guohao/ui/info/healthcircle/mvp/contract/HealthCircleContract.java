/*
 * Pairs the view and presenter interfaces for the health circle screen. The presenter receives
 * loaded pages and user actions, and reports results back through CircleView callbacks. Each
 * callback identifies a post by its position in the list, by its id, or by both, so the view can
 * update just that row.
 */
package com.ralvidex.guohao.ui.info.healthcircle.mvp.contract;

import com.ralvidex.guohao.bean.CircleBean;
import com.ralvidex.guohao.bean.CircleItem;
import com.ralvidex.guohao.bean.CommentConfig;
import com.ralvidex.guohao.bean.CommentItem;
import com.ralvidex.guohao.bean.FavortItem;
import com.ralvidex.guohao.ui.session.UserCache;

import java.util.List;

public interface HealthCircleContract {

    interface CircleView extends BaseView {

        /**
         * ishasnext tells the view whether another page can be requested.
         */
        void showCircles(List<CircleItem> items, boolean ishasnext);

        void onLiked(int circlePosition, String id);

        void onUnliked(int circlePosition, String id);

        void onFavorAdded(int circlePosition, FavortItem item);

        void onCircleDeleted(String id);

        void onCommentAdded(int circlePosition, CommentItem item);

        /**
         * Asks the view to open the comment input for the post at circlePosition, described by the
         * given config.
         */
        void showCommentBox(int circlePosition, CommentConfig commentConfig);

    }

    interface CirclePresenter extends BasePresenter {

        void likeCircle(int circlePosition, String id);

        void loadCircles(CircleBean items);

        void cancelLike(int circlePosition, String id);

        void addFavor(int circlePosition, UserCache user);

        void deleteCircle(String id);

    }
}
