/*
 * Binds PwdLoginActivity's views from its layout. The two EditText fields are looked up and cast,
 * and the back, login, SMS-login and forgot-password views each get a listener that forwards to
 * target.onClick, which switches on the view id. Each clickable view is kept in a field so unbind
 * can detach its listener and drop the reference. unbind works once; a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.ralvidex.guohao.ui.act;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class PwdLoginActivity_ViewBinding implements Unbinder {
    private PwdLoginActivity target;

    private View viewImgBack;
    private View viewBtnLogin;
    private View viewTvSmslogin;
    private View viewTvForgetpwd;

    @UiThread
    public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not an EditText; the description string names
        // the field in that error.
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        viewImgBack = view;
        // The debouncing listener drops clicks that arrive before the next frame, and
        // ClickUtils.isFastClick in onClick applies a second filter on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smslogin, "method 'onClick'");
        viewTvSmslogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClick'");
        viewTvForgetpwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdLoginActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtAccount = null;
        target.mEtPwd = null;

        // Listeners are removed so the views no longer keep a reference to the activity through
        // the anonymous classes.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvSmslogin.setOnClickListener(null);
        viewTvSmslogin = null;
        viewTvForgetpwd.setOnClickListener(null);
        viewTvForgetpwd = null;
    }
}
