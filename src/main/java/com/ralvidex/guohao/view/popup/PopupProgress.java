/*
 * Shows a modal progress popup with a circular progress view and an optional tips line, which the
 * caller updates while it is open. Neither back press nor an outside touch closes it, so the owner
 * has to dismiss it when the work ends.
 */
package com.ralvidex.guohao.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;
import com.ralvidex.guohao.view.pop.util.animation.AnimationHelper;

public class PopupProgress extends BasePopupWindow {


    private CircleProgressView progressView;
    private TextView tipsView;

    public PopupProgress(Context context) {
        super(context);
        setContentView(R.layout.popup_progress);
        progressView = (CircleProgressView) findViewById(R.id.popup_progress);
        tipsView = (TextView) findViewById(R.id.progress_tips);
        // Starts at 0; setProgress later passes values straight through with no range check.
        progressView.setCurrentPresent(0);
        //返回键和点击外部都不允许dismiss
        setBackPressEnable(false);
        setAllowDismissWhenTouchOutside(false);
    }

    public CircleProgressView getProgressView() {
        return progressView;
    }

    public void setProgress(int progress) {
        if (progressView != null)
            progressView.setCurrentPresent(progress);
    }

    public void setTips(String tips) {
        if (tipsView != null) {
            // Null and empty tips both hide the line, so setTips(null) clears it; any other text
            // makes it visible again.
            if (TextUtils.isEmpty(tips)) {
                tipsView.setVisibility(View.GONE);
            } else {
                tipsView.setVisibility(View.VISIBLE);
            }
            tipsView.setText(tips);
        }
    }





    @Override
    protected Animation onCreateDismissAnimation() {
        // Fades from fully opaque to transparent over 300 ms, speeding up toward the end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        return alphaAnimation;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation show = AnimationHelper.asAnimation().toShow();
        return show;
    }
}
