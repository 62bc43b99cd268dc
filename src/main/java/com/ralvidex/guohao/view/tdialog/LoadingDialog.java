/*
 * Shows a loading layout with no bound controls, no dimming behind it, and no dismissal when the
 * user touches outside.
 */
package com.ralvidex.guohao.view.tdialog;

import android.view.View;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.tdialog.base.BaseDialog;

/**
 * 静默加载框
 */
public class LoadingDialog extends BaseDialog {
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public float getDimAmount() {
        // A dim of zero leaves the screen behind the dialog undarkened.
        return 0f;
    }

    @Override
    protected View createCustomView() {
        return null;
    }
}
