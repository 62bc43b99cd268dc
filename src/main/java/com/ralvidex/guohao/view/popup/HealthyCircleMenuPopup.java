/*
 * Shows a bottom menu with share, copy, forward and cancel, also closing when the user taps
 * outside it. Each action closes the menu at once without animation and then calls the matching
 * method of the listener set through setListener, if any. Cancel calls nothing and closes with the
 * slide-down dismiss animation; the menu slides up from the bottom when shown.
 */
package com.ralvidex.guohao.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.animation.Animation;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;
import com.ralvidex.guohao.view.pop.util.animation.AnimationHelper;
import com.ralvidex.guohao.view.pop.util.animation.TranslationConfig;

/**
 * Bottom menu for a health-circle post: share, copy its text, or forward it to chats.
 */
public class HealthyCircleMenuPopup extends BasePopupWindow {
    private OnCircleMenuListener listener;

    public HealthyCircleMenuPopup(Activity activity) {
        super(activity);
        // A tap outside the menu closes it too, with no listener call.
        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM);
        setContentView(R.layout.popup_circle_menu);
        findViewById(R.id.share).setOnClickListener(v -> {
            // Closed without animation before the callback runs; copy and forward below follow the
            // same order.
            dismissWithOutAnimate();
            if (listener != null) listener.onShare();
        });
        findViewById(R.id.copy).setOnClickListener(v -> {
            dismissWithOutAnimate();
            if (listener != null) listener.onCopy();
        });
        findViewById(R.id.transmit).setOnClickListener(v -> {
            dismissWithOutAnimate();
            if (listener != null) listener.onTransmit();
        });
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    public void setListener(OnCircleMenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow();
    }

    public interface OnCircleMenuListener {
        void onShare();

        void onCopy();

        void onTransmit();
    }
}
