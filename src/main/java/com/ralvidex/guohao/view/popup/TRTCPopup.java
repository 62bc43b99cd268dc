/*
 * Shows a bottom sheet for choosing between audio and video, plus a cancel button, and
 * setOutSideDismiss(true) lets an outside touch close it. An audio or video tap calls the matching
 * OnTrtcChoiceListener method and then closes the sheet through dismissWithOutAnimate. Cancel
 * reports nothing and uses dismiss() instead.
 */
package com.ralvidex.guohao.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.utils.ViewClickUtils;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;
import com.ralvidex.guohao.view.pop.util.animation.AnimationHelper;
import com.ralvidex.guohao.view.pop.util.animation.TranslationConfig;

public class TRTCPopup extends BasePopupWindow implements View.OnClickListener{
    private View audioView;
    private View videoView;
    private View cancelView;
    private OnTrtcChoiceListener listener;


    public TRTCPopup(Activity activity){
        super(activity);
        setContentView(R.layout.popup_trtc);
        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);

        audioView =findViewById(R.id.tv_audio);
        videoView =findViewById(R.id.tv_video);
        cancelView =findViewById(R.id.cancel);
        ViewClickUtils.bindClick(this, audioView, videoView, cancelView);
    }

    /**
     * Chainable, and unlike the other popups here there is no getter; a null listener makes both
     * choices only close the sheet.
     */
    public TRTCPopup  setListener(OnTrtcChoiceListener listener) {
        this.listener = listener;
        return this;
    }



    public interface OnTrtcChoiceListener {
        void onAudio();
        void onVideo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // For example a tv_video tap runs onVideo and then dismissWithOutAnimate; any id not
        // listed is ignored.
        if (id == R.id.tv_audio) {
            if (listener != null) listener.onAudio();
            dismissWithOutAnimate();
        }else if (id == R.id.tv_video) {
            if (listener != null) listener.onVideo();
            dismissWithOutAnimate();
        }else if (id == R.id.cancel) {
            dismiss();
        }
    }



    /**
     * 创建隐藏动画
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        // Uses the same bottom translation setup as the other bottom sheets in this package.
        Animation show = AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow();
        return show;
    }

    /**
     * 创建显示动画
     */
    @Override
    protected Animation onCreateShowAnimation() {
        Animation show = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
        return show;
    }
}
