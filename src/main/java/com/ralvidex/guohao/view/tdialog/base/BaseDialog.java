/*
 * Supplies the shared dialog setup. It inflates the layout getLayoutId() names or takes
 * createCustomView(), then passes that view to bindViews. In onStart it applies the outside-touch
 * rule, a transparent window background and a dim amount that subclasses can override.
 */
package com.ralvidex.guohao.view.tdialog.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment showing the layout getLayoutId() names, or createCustomView() when it names none.
 */
public abstract class BaseDialog extends DialogFragment {

    protected abstract int getLayoutId();

    protected abstract void bindViews(View view);

    protected abstract View createCustomView();

    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    public float getDimAmount() {
        return 0.2f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created; STYLE_NO_TITLE drops the title area
        // and 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : createCustomView();
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so the window settings are
        // skipped.
        if (dialog == null) return;
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(getDimAmount());
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
