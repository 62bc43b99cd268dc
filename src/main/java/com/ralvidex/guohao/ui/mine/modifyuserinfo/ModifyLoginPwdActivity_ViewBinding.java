package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

/**
 * Binds et_newpwd and et_newpwd_again to the two password fields and sends btn_submit clicks to
 * onViewClicked().
 */
public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {

    private ModifyLoginPwdActivity target;

    private View viewSubmit;

    @UiThread
    public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyLoginPwdActivity_ViewBinding(final ModifyLoginPwdActivity target, View source) {
        this.target = target;

        View view;
        target.mETNewpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'mETNewpwd'", EditText.class);
        target.mEtNewpwdAgain = Utils.findRequiredViewAsType(source, R.id.et_newpwd_again, "field 'mEtNewpwdAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyLoginPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mETNewpwd = null;
        target.mEtNewpwdAgain = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
