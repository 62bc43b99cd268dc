/*
 * Configures a dialog fragment through TDialogBuilder. The layout id, dim amount and outside-touch
 * flag go into the fragment's arguments, while the bind callback and fragment manager stay in
 * plain fields. BaseDialog reads the settings back through the overridden getters. After
 * inflating, it calls bindViews, which hands the view to the callback.
 */
package com.ralvidex.guohao.view.tdialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ralvidex.guohao.view.tdialog.base.BaseDialog;

/**
 * A dialog built by TDialogBuilder; its settings live in the arguments, but its bind callback can't,
 * so a dialog that the system re-creates closes instead of showing buttons that do nothing.
 */
public class TDialog extends BaseDialog {
    private static final String LAYOUT = "layout", DIM = "dim", OUTSIDE = "outside";

    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only on re-creation, and onBindView is then null because
        // only the builder sets it.
        if (savedInstanceState != null && onBindView == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        // getInt yields 0 when setLayoutRes was never called, and BaseDialog then takes
        // createCustomView, which here returns null.
        return requireArguments().getInt(LAYOUT);
    }

    private OnBindView onBindView;

    /** Fills in the dialog's views and wires its buttons once they are inflated. */
    public interface OnBindView {
        void bind(View view, TDialog dialog);
    }

    @Override
    protected void bindViews(View view) {
        if (onBindView != null) {
            onBindView.bind(view, this);
        }
    }

    @Override
    protected View createCustomView() {
        return null;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Defaults to true when setCancelableOutside was not called, the same as BaseDialog.
        return requireArguments().getBoolean(OUTSIDE, true);
    }

    @Override
    public float getDimAmount() {
        // Falls back to BaseDialog's 0.2f when setDimAmount was not called.
        return requireArguments().getFloat(DIM, super.getDimAmount());
    }

    public boolean isShowing() {
        // getDialog is null before the dialog is created and after it is destroyed.
        return getDialog() != null && getDialog().isShowing();
    }

    public TDialog show() {
        show(fragmentManager);
        return this;
    }

    public static class TDialogBuilder {
        private final TDialog dialog = new TDialog();
        private final Bundle args = new Bundle();

        public TDialogBuilder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
            // The args Bundle is attached while still empty, and the setters below keep filling
            // that same object.
            dialog.setArguments(args);
        }

        public TDialogBuilder setLayoutRes(int layoutRes) {
            args.putInt(LAYOUT, layoutRes);
            return this;
        }

        public TDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public TDialogBuilder setCancelableOutside(boolean cancelableOutside) {
            args.putBoolean(OUTSIDE, cancelableOutside);
            return this;
        }

        public TDialogBuilder setDimAmount(float dimAmount) {
            args.putFloat(DIM, dimAmount);
            return this;
        }

        public TDialogBuilder setOnBindView(OnBindView onBindView) {
            dialog.onBindView = onBindView;
            return this;
        }

        public TDialog create() {
            return dialog;
        }
    }
}
