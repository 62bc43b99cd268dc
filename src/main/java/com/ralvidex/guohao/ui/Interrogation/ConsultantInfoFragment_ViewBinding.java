/*
 * Connects ConsultantInfoFragment's text-view fields to views found by id under a given root view,
 * and clears them again on unbind. The target reference is dropped on the first unbind, so the
 * fields can be cleared only once per binding and a second call throws.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ConsultantInfoFragment_ViewBinding implements Unbinder {
  private ConsultantInfoFragment target;

  @UiThread
  public ConsultantInfoFragment_ViewBinding(ConsultantInfoFragment target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvNativeplace = Utils.findRequiredViewAsType(source, R.id.tv_nativeplace, "field 'mTvNativeplace'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'mTvTarget'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so any
    // later unbind finds null and throws "Bindings already cleared."
    ConsultantInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the fragment no longer holds onto its view hierarchy
    // after unbinding.
    target.mTvName = null;
    target.mTvGender = null;
    target.mTvAge = null;
    target.mTvNativeplace = null;
    target.mTvEducation = null;
    target.mTvMoney = null;
    target.mTvJob = null;
    target.mTvAddress = null;
    target.mTvType = null;
    target.mTvTarget = null;
    target.mTvTime = null;
    target.mTvLanguage = null;
    target.tv_desc = null;
  }
}
