/*
 * Finds the six views of FillInOneFragment in the inflated layout and assigns them to its fields;
 * unbind sets them back to null. No listener is set here: the sex listener is attached by the
 * fragment itself.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class FillInOneFragment_ViewBinding implements Unbinder {
  private FillInOneFragment target;

  @UiThread
  public FillInOneFragment_ViewBinding(FillInOneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class differs, so the field types must
    // match the layout.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mEtAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mEtAge'", EditText.class);
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInOneFragment target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mRgSex = null;
    target.mEtAge = null;
    target.mEtJob = null;
  }
}
