/*
 * Connects ModifyEmaileActivity to its layout. It finds the email EditText and the submit button
 * under a root view, stores the field on the activity and sends button taps to onViewClicked.
 * unbind clears the field and the listener, and it may run only once.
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

public class ModifyEmaileActivity_ViewBinding implements Unbinder {

    private ModifyEmaileActivity target;

    private View viewSubmit;

    @UiThread
    public ModifyEmaileActivity_ViewBinding(ModifyEmaileActivity target) {
        // With no root given, the search uses the window's decor view, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyEmaileActivity_ViewBinding(final ModifyEmaileActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes this throw, and the quoted text names the
        // member in the error.
        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", EditText.class);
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
        ModifyEmaileActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEmail = null;

        // Removing the listener drops the listener's hold on the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
