/*
 * Looks up the TabLayout under a root view and stores it in the activity's mTabView; unbind nulls
 * that field and forgets the activity.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;

public class ShareOrderActivityBase_ViewBinding implements Unbinder {
  private ShareOrderActivityBase target;

  @UiThread
  public ShareOrderActivityBase_ViewBinding(ShareOrderActivityBase target) {
    // The default root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareOrderActivityBase_ViewBinding(ShareOrderActivityBase target, View source) {
    this.target = target;

    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareOrderActivityBase target = this.target;
    // A repeated unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabView = null;
  }
}
