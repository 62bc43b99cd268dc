/*
 * Presents a bottom sheet offering to take a photo or pick one from the album, plus a cancel
 * button. The chosen option is reported to an OnPhotoMenuListener and the sheet is then closed at
 * once through dismissWithOutAnimate. Cancel reports nothing and closes through plain dismiss()
 * instead.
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

public class SelectPhotoMenuPopup extends BasePopupWindow implements View.OnClickListener{
    private View shootView;
    private View albumView;
    private View cancelView;
    private OnPhotoMenuListener listener;


    public SelectPhotoMenuPopup(Activity activity) {
        super(activity);

        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);

        setContentView(R.layout.popup_select_photo);

        shootView = findViewById(R.id.shoot);
        albumView = findViewById(R.id.album);
        cancelView = findViewById(R.id.cancel);
        ViewClickUtils.bindClick(this, shootView, albumView, cancelView);
    }

    public OnPhotoMenuListener getListener() {
        return listener;
    }

    /**
     * Chainable; with a null listener, shoot and album taps only close the sheet.
     */
    public SelectPhotoMenuPopup setListener(OnPhotoMenuListener listener) {
        this.listener = listener;
        return this;
    }



    /**
     * 创建隐藏动画
     */
    @Override
    protected Animation onCreateDismissAnimation() {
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

    /**
     * onShoot is fired by the shoot button and onAlbum by the album button; cancel has no
     * callback.
     */
    public interface OnPhotoMenuListener {
        void onAlbum();
        void onShoot();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The callback runs first and the sheet closes afterwards; for example an album tap calls
        // onAlbum and then dismissWithOutAnimate.
        if (id == R.id.shoot) {
            if (listener != null) listener.onShoot();
            dismissWithOutAnimate();
        }else if (id == R.id.album) {
            if (listener != null) listener.onAlbum();
            dismissWithOutAnimate();
        }else if (id == R.id.cancel) {
            dismiss();
        }
    }
}
