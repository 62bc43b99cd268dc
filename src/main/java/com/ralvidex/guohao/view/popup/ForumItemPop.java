/*
 * Builds the bottom action menu of a forum post from three click listeners supplied by the caller,
 * hiding delete unless isMine. The listeners are attached as they are, so nothing in this class
 * closes the menu after a tap; that is left to the caller. The menu slides in from and out to the
 * bottom.
 */
package com.ralvidex.guohao.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;
import com.ralvidex.guohao.view.pop.util.animation.AnimationHelper;
import com.ralvidex.guohao.view.pop.util.animation.TranslationConfig;

/**
 * The "more" menu of a forum post: delete (own posts only), share, collect.
 */
public class ForumItemPop extends BasePopupWindow {

    public ForumItemPop(Context context, boolean isMine, View.OnClickListener delete, View.OnClickListener share, View.OnClickListener collect) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setContentView(R.layout.popup_forum_item);
        findViewById(R.id.tv_delete).setVisibility(isMine ? View.VISIBLE : View.GONE);
        // The delete listener is attached even while the row is hidden; a gone view receives no
        // taps.
        findViewById(R.id.tv_delete).setOnClickListener(delete);
        findViewById(R.id.tv_share).setOnClickListener(share);
        findViewById(R.id.tv_collect).setOnClickListener(collect);
    }

    /** Opens the menu for the post whose button was tapped. */
    public void showPopupWindow(View anchor) {
        showPopupWindow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow();
    }
}
