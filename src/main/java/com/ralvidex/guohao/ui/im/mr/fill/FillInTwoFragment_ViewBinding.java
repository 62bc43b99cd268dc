/*
 * Connects FillInTwoFragment's seven annotated fields to views under a source view, and releases
 * them on unbind. Each lookup requires the ID to exist and to have the declared type; otherwise
 * construction fails with a message naming the field. unbind nulls the fields so the fragment
 * stops referencing those views.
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

public class FillInTwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which clears it.
   */
  private FillInTwoFragment target;

  @UiThread
  public FillInTwoFragment_ViewBinding(FillInTwoFragment target, View source) {
    this.target = target;

    target.mEtHick = Utils.findRequiredViewAsType(source, R.id.et_hick, "field 'mEtHick'", EditText.class);
    target.mIdFlowlayoutSick = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_sick, "field 'mIdFlowlayoutSick'", TagFlowLayout.class);
    target.mEtHistory = Utils.findRequiredViewAsType(source, R.id.et_history, "field 'mEtHistory'", EditText.class);
    target.mIdFlowlayoutAllergic = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_allergic, "field 'mIdFlowlayoutAllergic'", TagFlowLayout.class);
    target.mEtAllergic = Utils.findRequiredViewAsType(source, R.id.et_allergic, "field 'mEtAllergic'", EditText.class);
    target.mIdFlowlayoutColdhot = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_coldhot, "field 'mIdFlowlayoutColdhot'", TagFlowLayout.class);
    target.mEtColdhot = Utils.findRequiredViewAsType(source, R.id.et_coldhot, "field 'mEtColdhot'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInTwoFragment target = this.target;
    // Guards against unbinding twice: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through the local copy, since this.target was nulled just above.
    target.mEtHick = null;
    target.mIdFlowlayoutSick = null;
    target.mEtHistory = null;
    target.mIdFlowlayoutAllergic = null;
    target.mEtAllergic = null;
    target.mIdFlowlayoutColdhot = null;
    target.mEtColdhot = null;
  }
}
