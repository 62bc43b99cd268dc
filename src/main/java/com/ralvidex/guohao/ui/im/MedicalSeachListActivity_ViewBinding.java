/*
 * Binds the three header views of MedicalSeachListActivity from a root view into the activity's
 * fields and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root. Each binding is single-use: after unbind, a second call throws.
 */
package com.ralvidex.guohao.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MedicalSeachListActivity_ViewBinding implements Unbinder {
    private MedicalSeachListActivity target;

    @UiThread
    public MedicalSeachListActivity_ViewBinding(MedicalSeachListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalSeachListActivity_ViewBinding(MedicalSeachListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name appears in the error.
        target.mImgUsericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'mImgUsericon'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvForumNums = Utils.findRequiredViewAsType(source, R.id.tv_forum_nums, "field 'mTvForumNums'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalSeachListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind hits the null check above
        // and throws instead of running twice.
        this.target = null;

        target.mImgUsericon = null;
        target.mTvUserName = null;
        target.mTvForumNums = null;
    }
}
