/*
 * Binds HospitalListActivity's ll_send and ll_mine views to its onClick method and undoes that
 * binding on unbind. The constructor looks up each view in the given root and attaches a
 * debouncing listener. It keeps each view so that unbind can clear it.
 */
package com.ralvidex.guohao.ui.mine.hospital;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class HospitalListActivity_ViewBinding implements Unbinder {
  private HospitalListActivity target;

  private View sendView;
  private View mineView;

  @UiThread
  public HospitalListActivity_ViewBinding(HospitalListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalListActivity_ViewBinding(final HospitalListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'onClick'");
    sendView = view;
    // DebouncingOnClickListener ignores a second click posted before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    mineView = view;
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
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the activity.
    sendView.setOnClickListener(null);
    sendView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
