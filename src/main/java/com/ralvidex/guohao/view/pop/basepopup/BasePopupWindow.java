/*
 * Wraps a translucent full-screen Dialog whose content is a FrameLayout backdrop; the inflated
 * content view is its only child, placed by layout gravity. Subclasses call setContentView before
 * findViewById or showing, and supply both animations, where null means none. Showing opens the
 * dialog and then starts the show animation; dismissing either closes at once or plays the dismiss
 * animation and closes after its duration, with a flag blocking further dismiss calls meanwhile. A
 * backdrop tap and the back key both go through dismiss, each behind its own switch.
 */
package com.ralvidex.guohao.view.pop.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * A popup over the whole window with a dimmed backdrop: the content sits at the popup gravity and
 * plays the show/dismiss animations the subclass builds.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final Dialog dialog;
    private final FrameLayout root;
    private View contentView;
    /**
     * Kept so content inflated later still gets the gravity set earlier.
     */
    private int gravity = Gravity.CENTER;
    private boolean dismissWhenTouchOutside = true;
    private boolean backPressEnable = true;
    /**
     * True only while a dismiss animation is running; it stops a second dismiss from starting
     * another one, and showPopupWindow resets it.
     */
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        root = new FrameLayout(context);
        // Alpha 0x99 black over the whole window forms the dimmed backdrop.
        root.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        root.setOnClickListener(v -> {
            if (dismissWhenTouchOutside) dismiss();
        });
        // A translucent theme without a title bar lets the backdrop cover the screen.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // Other keys pass through; back is always consumed, and closes the popup only on key
            // up when enabled, so one press does not dismiss twice.
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (backPressEnable && event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
    }

    protected abstract Animation onCreateShowAnimation();

    protected abstract Animation onCreateDismissAnimation();

    public void setContentView(int layoutResId) {
        root.removeAllViews();
        // Inflated with root as parent but not attached, so the XML layout params become
        // FrameLayout.LayoutParams and the gravity cast below works.
        contentView = LayoutInflater.from(context).inflate(layoutResId, root, false);
        // taps on the content must not reach the backdrop
        contentView.setClickable(true);
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
        // removeAllViews above keeps this the single child of the backdrop.
        root.addView(contentView);
    }

    public View findViewById(int id) {
        // contentView is null until setContentView has been called, so calling this earlier throws
        // NullPointerException.
        return contentView.findViewById(id);
    }

    public void setPopupGravity(int gravity) {
        this.gravity = gravity;
        // Before any content exists the gravity is only stored.
        if (contentView != null) {
            ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
            contentView.requestLayout();
        }
    }

    /**
     * Sets the same flag as setAllowDismissWhenTouchOutside.
     */
    public void setOutSideDismiss(boolean dismiss) {
        dismissWhenTouchOutside = dismiss;
    }

    public void setAllowDismissWhenTouchOutside(boolean dismiss) {
        dismissWhenTouchOutside = dismiss;
    }

    public void setBackPressEnable(boolean enable) {
        backPressEnable = enable;
        // The switch is mirrored onto the dialog's cancelable flag as well as the key listener.
        dialog.setCancelable(enable);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showPopupWindow() {
        // A call while already showing does nothing, so the show animation is not restarted.
        if (dialog.isShowing()) return;
        dismissing = false;
        dialog.show();
        Animation animation = onCreateShowAnimation();
        // The show animation starts only when content exists.
        if (animation != null && contentView != null) contentView.startAnimation(animation);
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismissWithOutAnimate() {
        dismiss(false);
    }

    /**
     * With animate, the dismiss animation plays first and the popup closes when it ends.
     */
    public void dismiss(boolean animate) {
        if (!dialog.isShowing() || dismissing) return;
        // Without animate, without content or with a null dismiss animation, the dialog closes at
        // once.
        Animation animation = animate && contentView != null ? onCreateDismissAnimation() : null;
        if (animation == null) {
            dialog.dismiss();
            return;
        }
        dismissing = true;
        contentView.startAnimation(animation);
        // The close is timed with postDelayed on computeDurationHint rather than an animation
        // listener; the flag is cleared just before the dialog closes.
        root.postDelayed(() -> {
            dismissing = false;
            dialog.dismiss();
        }, animation.computeDurationHint());
    }
}
