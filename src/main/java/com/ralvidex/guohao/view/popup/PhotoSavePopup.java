/*
 * Shows a bottom sheet with a save button and a cancel button, built from its layout in the
 * constructor, and setOutSideDismiss(true) lets a touch outside close it. A save tap calls the
 * registered OnSaveListener, if one is set, and then closes the sheet at once through
 * dismissWithOutAnimate; cancel only closes it. The sheet slides in from the bottom on show and
 * uses a bottom translation when it is dismissed with animation.
 */
package com.ralvidex.guohao.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.utils.ViewClickUtils;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;
import com.ralvidex.guohao.view.pop.util.animation.AnimationHelper;
import com.ralvidex.guohao.view.pop.util.animation.TranslationConfig;

public class PhotoSavePopup extends BasePopupWindow implements View.OnClickListener{
    private View saveView;
    private View cancelView;
    private OnSaveListener listener;
    private TextView listenModText;


    public PhotoSavePopup(Activity activity) {
        super(activity);

        setContentView(R.layout.popup_photo_save_click);

        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);

        saveView =findViewById(R.id.save);
        cancelView =findViewById(R.id.cancel);
        listenModText = (TextView) findViewById(R.id.listen_mod_text);
        ViewClickUtils.bindClick(this, saveView, cancelView);
    }

    public OnSaveListener getListener() {
        return listener;
    }

    /**
     * Returns this popup so the call can be chained after the constructor; null is allowed and
     * makes save only close the sheet.
     */
    public PhotoSavePopup setListener(OnSaveListener listener) {
        this.listener = listener;
        return this;
    }



    public interface OnSaveListener {
        void onSave();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            if (listener != null) listener.onSave();
            dismissWithOutAnimate();
        } else if (id == R.id.cancel) {
            dismissWithOutAnimate();
        }
    }



    /**
     * 创建隐藏动画
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        // Used only when the sheet is closed with animation; the save and cancel taps in onClick
        // close it without this animation.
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
