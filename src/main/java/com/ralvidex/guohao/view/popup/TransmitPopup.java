/*
 * Shows a bottom sheet with two forwarding choices, single and all, plus cancel, and reports the
 * choice to an OnTransmitListener. All three buttons close the sheet through
 * dismissWithOutAnimate, so these taps never play the dismiss animation built below. Cancel is the
 * only one that calls no listener method.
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

public class TransmitPopup extends BasePopupWindow implements View.OnClickListener{
    private View singleView;
    private View allView;
    private View cancelView;
    private OnTransmitListener listener;

    public TransmitPopup(Activity activity) {
        super(activity);

        setContentView(R.layout.popup_transmit_click);

        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);

        singleView =findViewById(R.id.single_transmit);
        allView =findViewById(R.id.all_transmit);
        cancelView =findViewById(R.id.cancel);
        ViewClickUtils.bindClick(this, singleView, allView, cancelView);
    }

    public TransmitPopup.OnTransmitListener getListener() {
        return listener;
    }

    /**
     * Chainable; passing null is allowed and leaves both choices only closing the sheet.
     */
    public TransmitPopup setListener(TransmitPopup.OnTransmitListener listener) {
        this.listener = listener;
        return this;
    }



    /**
     * onSingleTransmit comes from the single_transmit button and onAllTransmit from all_transmit;
     * cancel has no callback.
     */
    public interface OnTransmitListener {
        void onSingleTransmit();
        void onAllTransmit();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // In both choice branches the listener is called before the sheet closes; for example an
        // all_transmit tap runs onAllTransmit and then dismissWithOutAnimate.
        if (id == R.id.single_transmit) {
            if (listener != null) listener.onSingleTransmit();
            dismissWithOutAnimate();
        } else if (id == R.id.all_transmit) {
            if (listener != null) listener.onAllTransmit();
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
