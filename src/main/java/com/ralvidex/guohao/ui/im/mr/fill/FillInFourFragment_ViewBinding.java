/*
 * Looks up the seven views of FillInFourFragment in the inflated layout and stores them in its
 * fields; unbind clears them again. No click listener is set, as the fragment declares no click
 * handler.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FillInFourFragment_ViewBinding implements Unbinder {
  private FillInFourFragment target;

  @UiThread
  public FillInFourFragment_ViewBinding(FillInFourFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // naming the field in its message.
    target.mFlowlayoutMouth = Utils.findRequiredViewAsType(source, R.id.flowlayout_mouth, "field 'mFlowlayoutMouth'", TagFlowLayout.class);
    target.mEtMouth = Utils.findRequiredViewAsType(source, R.id.et_mouth, "field 'mEtMouth'", EditText.class);
    target.mFlowlayoutShit = Utils.findRequiredViewAsType(source, R.id.flowlayout_shit, "field 'mFlowlayoutShit'", TagFlowLayout.class);
    target.mEtShit = Utils.findRequiredViewAsType(source, R.id.et_shit, "field 'mEtShit'", EditText.class);
    target.mFlowlayoutPee = Utils.findRequiredViewAsType(source, R.id.flowlayout_pee, "field 'mFlowlayoutPee'", TagFlowLayout.class);
    target.mEtPee = Utils.findRequiredViewAsType(source, R.id.et_pee, "field 'mEtPee'", EditText.class);
    target.mEtReplenish = Utils.findRequiredViewAsType(source, R.id.et_replenish, "field 'mEtReplenish'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInFourFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.mFlowlayoutMouth = null;
    target.mEtMouth = null;
    target.mFlowlayoutShit = null;
    target.mEtShit = null;
    target.mFlowlayoutPee = null;
    target.mEtPee = null;
    target.mEtReplenish = null;
  }
}
