/*
 * Binds the tab_view TabLayout into MyConsultationActivityBase.mTabView and clears it on unbind.
 */
package com.ralvidex.guohao.ui.mine.hospital;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;

public class MyConsultationActivityBase_ViewBinding implements Unbinder {
  private MyConsultationActivityBase target;

  @UiThread
  public MyConsultationActivityBase_ViewBinding(MyConsultationActivityBase target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConsultationActivityBase_ViewBinding(MyConsultationActivityBase target, View source) {
    this.target = target;

    // Throws if tab_view is missing or is not a TabLayout.
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConsultationActivityBase target = this.target;
    // Unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the activity's reference to the view.
    target.mTabView = null;
  }
}
