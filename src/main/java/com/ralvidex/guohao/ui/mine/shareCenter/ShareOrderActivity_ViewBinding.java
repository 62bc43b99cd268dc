/*
 * Binds ShareOrderActivity's tab_view to mTabView, using the window's decor view when no source
 * view is given, and unbind nulls the field.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ShareOrderActivity_ViewBinding implements Unbinder {
  private ShareOrderActivity target;

  @UiThread
  public ShareOrderActivity_ViewBinding(ShareOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareOrderActivity_ViewBinding(ShareOrderActivity target, View source) {
    this.target = target;

    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any later unbind hit the IllegalStateException check.
    this.target = null;

    target.mTabView = null;
  }
}
