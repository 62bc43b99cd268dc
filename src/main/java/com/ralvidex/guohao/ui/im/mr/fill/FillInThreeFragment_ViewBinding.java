/*
 * Connects FillInThreeFragment's eight annotated fields to views found under a source view, and
 * clears them again on unbind. The constructor looks up each ID and casts it to the field's
 * declared type, failing at once if the layout lacks one. unbind nulls every field so the fragment
 * no longer references those views.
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

public class FillInThreeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks this binding as spent.
   */
  private FillInThreeFragment target;

  @UiThread
  public FillInThreeFragment_ViewBinding(FillInThreeFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the ID is missing or has another
    // view type.
    target.mFlowlayoutThoracoabdominal = Utils.findRequiredViewAsType(source, R.id.flowlayout_thoracoabdominal, "field 'mFlowlayoutThoracoabdominal'", TagFlowLayout.class);
    target.mEtThoracoabdominal = Utils.findRequiredViewAsType(source, R.id.et_thoracoabdominal, "field 'mEtThoracoabdominal'", EditText.class);
    target.mFlowlayoutSweat = Utils.findRequiredViewAsType(source, R.id.flowlayout_sweat, "field 'mFlowlayoutSweat'", TagFlowLayout.class);
    target.mEtSweat = Utils.findRequiredViewAsType(source, R.id.et_sweat, "field 'mEtSweat'", EditText.class);
    target.mFlowlayoutSleep = Utils.findRequiredViewAsType(source, R.id.flowlayout_sleep, "field 'mFlowlayoutSleep'", TagFlowLayout.class);
    target.mEtSleep = Utils.findRequiredViewAsType(source, R.id.et_sleep, "field 'mEtSleep'", EditText.class);
    target.mFlowlayoutEat = Utils.findRequiredViewAsType(source, R.id.flowlayout_eat, "field 'mFlowlayoutEat'", TagFlowLayout.class);
    target.mEtEat = Utils.findRequiredViewAsType(source, R.id.et_eat, "field 'mEtEat'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInThreeFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowlayoutThoracoabdominal = null;
    target.mEtThoracoabdominal = null;
    target.mFlowlayoutSweat = null;
    target.mEtSweat = null;
    target.mFlowlayoutSleep = null;
    target.mEtSleep = null;
    target.mFlowlayoutEat = null;
    target.mEtEat = null;
  }
}
