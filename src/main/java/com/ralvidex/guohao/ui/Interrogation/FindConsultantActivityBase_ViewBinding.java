/*
 * Connects FindConsultantActivityBase to its layout. Three views are looked up and stored into the
 * activity's fields. Eight clickable views get listeners that pass the clicked view to the
 * activity's onClick, where the switch picks the action by id. Those views are also kept here so
 * unbind can detach their listeners, and unbind can run only once: a second call throws.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class FindConsultantActivityBase_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private FindConsultantActivityBase target;

  private View viewLlFind;

  private View viewLlRegister;

  private View viewLlNear;

  private View viewBtnReset;

  private View viewBtnSure;

  private View viewBackIv;

  private View viewShareCircle;

  private View viewImgHomeFind;

  @UiThread
  public FindConsultantActivityBase_ViewBinding(FindConsultantActivityBase target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindConsultantActivityBase_ViewBinding(final FindConsultantActivityBase target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.mDlContain = Utils.findRequiredViewAsType(source, R.id.dl_contain, "field 'mDlContain'", DrawerLayout.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_find, "method 'onClick'");
    viewLlFind = view;
    // DebouncingOnClickListener drops a click that follows too soon after another bound click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    viewLlRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_near, "method 'onClick'");
    viewLlNear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    viewShareCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_find, "method 'onClick'");
    viewImgHomeFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindConsultantActivityBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind fails the check above and
    // throws.
    this.target = null;

    target.mDlContain = null;
    target.mRvFilter = null;
    target.name_tv = null;

    // Removing each listener drops the views' references back to the activity before the stored
    // views are released.
    viewLlFind.setOnClickListener(null);
    viewLlFind = null;
    viewLlRegister.setOnClickListener(null);
    viewLlRegister = null;
    viewLlNear.setOnClickListener(null);
    viewLlNear = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewShareCircle.setOnClickListener(null);
    viewShareCircle = null;
    viewImgHomeFind.setOnClickListener(null);
    viewImgHomeFind = null;
  }
}
