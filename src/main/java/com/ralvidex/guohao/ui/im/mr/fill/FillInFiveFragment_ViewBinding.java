/*
 * Assigns FillInFiveFragment's five view fields from the inflated layout and routes taps on the
 * date field to its onClick; unbind undoes both. Each lookup throws if the id is missing or the
 * view has another class, so the layout and the fields must stay in step.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FillInFiveFragment_ViewBinding implements Unbinder {
  private FillInFiveFragment target;

  private View timeView;

  @UiThread
  public FillInFiveFragment_ViewBinding(final FillInFiveFragment target, View source) {
    this.target = target;

    View view;
    target.mFlowlayoutMenstruation = Utils.findRequiredViewAsType(source, R.id.flowlayout_menstruation, "field 'mFlowlayoutMenstruation'", TagFlowLayout.class);
    target.mEtMenstruation = Utils.findRequiredViewAsType(source, R.id.et_menstruation, "field 'mEtMenstruation'", EditText.class);
    target.mFlowlayoutLeukorrhagia = Utils.findRequiredViewAsType(source, R.id.flowlayout_leukorrhagia, "field 'mFlowlayoutLeukorrhagia'", TagFlowLayout.class);
    target.mEtLeukorrhagia = Utils.findRequiredViewAsType(source, R.id.et_leukorrhagia, "field 'mEtLeukorrhagia'", EditText.class);
    // One view serves as both the mEtTime field and the click target, so it is found once, cast
    // for the field, and kept in timeView for unbind.
    view = Utils.findRequiredView(source, R.id.et_time, "field 'mEtTime' and method 'onClick'");
    target.mEtTime = Utils.castView(view, R.id.et_time, "field 'mEtTime'", TextView.class);
    timeView = view;
    // The anonymous listener keeps a reference to target and calls its onClick, which shows the
    // date picker; DebouncingOnClickListener ignores taps that follow too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInFiveFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowlayoutMenstruation = null;
    target.mEtMenstruation = null;
    target.mFlowlayoutLeukorrhagia = null;
    target.mEtLeukorrhagia = null;
    target.mEtTime = null;

    // The listener holds the fragment, so it is removed before the view is dropped.
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
