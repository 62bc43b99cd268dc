/*
 * Wires HospitalActivity to its layout. It fills three view fields and installs ButterKnife
 * DebouncingOnClickListeners that send img_home_add and img_home_find taps to onClick, and
 * btn_submit taps to onViewClicked. The three clicked views are kept in fields so unbind can
 * detach their listeners. unbind may run only once, because it nulls target first and a repeat
 * call throws IllegalStateException.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class HospitalActivity_ViewBinding implements Unbinder {
  private HospitalActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View imgHomeAddView;

  private View btnSubmitView;

  private View imgHomeFindView;

  @UiThread
  public HospitalActivity_ViewBinding(HospitalActivity target) {
    // With no view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalActivity_ViewBinding(final HospitalActivity target, View source) {
    this.target = target;

    target.mRvFields = Utils.findRequiredViewAsType(source, R.id.rv_fields, "field 'mRvFields'", RecyclerView.class);
    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    View view;
    // img_home_add is both a field and a click source, so it is found once, cast, and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.img_home_add, "field 'img_home_add' and method 'onClick'");
    target.img_home_add = Utils.castView(view, R.id.img_home_add, "field 'img_home_add'", ImageView.class);
    imgHomeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_submit has no field on the activity; it only routes its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_find, "method 'onClick'");
    imgHomeFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFields = null;
    target.titlebar_title = null;
    target.img_home_add = null;

    // Listeners are removed so the views stop calling into the activity once the bindings are
    // cleared.
    imgHomeAddView.setOnClickListener(null);
    imgHomeAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imgHomeFindView.setOnClickListener(null);
    imgHomeFindView = null;
  }
}
