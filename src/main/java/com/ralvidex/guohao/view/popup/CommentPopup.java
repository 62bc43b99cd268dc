/*
 * Shows a bottom-anchored comment box that slides up from the bottom. Tapping send calls the
 * listener, if any, with the EditText itself, so the caller reads or clears the text, and then
 * closes the popup at once without the dismiss animation. setListener returns the popup so it can
 * be chained.
 */
package com.ralvidex.guohao.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.EditText;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;
import com.ralvidex.guohao.view.pop.util.animation.AnimationHelper;
import com.ralvidex.guohao.view.pop.util.animation.TranslationConfig;

/**
 * Bottom input for a comment: "发送" hands the text field to the listener and closes.
 */
public class CommentPopup extends BasePopupWindow {
    private OnSendListener listener;

    public CommentPopup(Activity activity) {
        super(activity);
        setPopupGravity(Gravity.BOTTOM);
        setContentView(R.layout.popup_comment);
        // Looked up once here and captured by the send handler, which always passes this same
        // field.
        EditText input = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (listener != null) listener.onSend(input);
            // Runs whether or not a listener is set, so send always closes the popup.
            dismissWithOutAnimate();
        });
    }

    public CommentPopup setListener(OnSendListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow();
    }

    public interface OnSendListener {
        void onSend(EditText view);
    }
}
