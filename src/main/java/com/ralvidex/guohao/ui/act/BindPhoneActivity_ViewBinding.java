/*
 * Binds BindPhoneActivity's views: it looks up the phone EditText and the get-code view in a
 * source view, by default the window's decor view, and routes clicks on the latter to
 * target.onClick. unbind reverses this, nulling the field and detaching the listener, and may run
 * only once.
 */
package com.ralvidex.guohao.ui.act;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;
    private View getCodeView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target2) {
        this(target2, target2.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target2, View source) {
        this.target = target2;
        target2.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // The get-code view is kept only so unbind can remove its listener; no field on the
        // activity refers to it.
        View view = Utils.findRequiredView(source, R.id.get_code_tv, "method 'onClick'");
        this.getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target2.onClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BindPhoneActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.etPhone = null;
            this.getCodeView.setOnClickListener(null);
            this.getCodeView = null;
            return;
        }
        // Reached on a second unbind call, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
