/*
 * Connects the @BindView fields of MedicalRecordActivitiy to views in its layout and later clears
 * them. The constructor looks up eleven views by id under a root view and assigns them to the
 * activity's fields. unbind sets the same fields back to null and forgets the target, so it can
 * run only once per binding.
 */
package com.ralvidex.guohao.ui.im.mr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MedicalRecordActivitiy_ViewBinding implements Unbinder {
    private MedicalRecordActivitiy target;

    @UiThread
    public MedicalRecordActivitiy_ViewBinding(MedicalRecordActivitiy target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalRecordActivitiy_ViewBinding(MedicalRecordActivitiy target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type; the quoted field name goes into that error message.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mTvSickTitle = Utils.findRequiredViewAsType(source, R.id.tv_sick_title, "field 'mTvSickTitle'", TextView.class);
        target.mRvMr = Utils.findRequiredViewAsType(source, R.id.rv_mr, "field 'mRvMr'", RecyclerView.class);
        target.mTvSickDesc = Utils.findRequiredViewAsType(source, R.id.tv_sick_desc, "field 'mTvSickDesc'", TextView.class);
        target.mEtTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'mEtTime'", TextView.class);
        target.tv_menstruation_title = Utils.findRequiredViewAsType(source, R.id.tv_menstruation_title, "field 'tv_menstruation_title'", TextView.class);
        target.girl_ll = Utils.findRequiredViewAsType(source, R.id.girl_ll, "field 'girl_ll'", LinearLayout.class);
        target.pic_rec = Utils.findRequiredViewAsType(source, R.id.pic_rec, "field 'pic_rec'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalRecordActivitiy target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        target.mTvName = null;
        target.mTvSex = null;
        target.mTvJob = null;
        target.mTvAge = null;
        target.mTvSickTitle = null;
        target.mRvMr = null;
        target.mTvSickDesc = null;
        target.mEtTime = null;
        target.tv_menstruation_title = null;
        target.girl_ll = null;
        target.pic_rec = null;
    }
}
