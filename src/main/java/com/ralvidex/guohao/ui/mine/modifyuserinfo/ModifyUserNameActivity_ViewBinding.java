/*
 * Butter Knife view binding for ModifyUserNameActivity. It binds tv_name as the EditText field and
 * routes btn_submit clicks through a debouncing listener to onViewClicked. unbind clears the field
 * and the listener, and it throws if called twice.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ModifyUserNameActivity_ViewBinding implements Unbinder {
    private ModifyUserNameActivity target;

    private View viewBtnSubmit;

    /**
     * This constructor takes the decor view as the root, so the content view must already be set.
     */
    @UiThread
    public ModifyUserNameActivity_ViewBinding(ModifyUserNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyUserNameActivity_ViewBinding(final ModifyUserNameActivity target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
        // btn_submit has no field on the activity. viewBtnSubmit is kept only so unbind can detach
        // the listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is nulled before the fields are cleared, which makes a second unbind throw
        // instead of clearing twice.
        ModifyUserNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
