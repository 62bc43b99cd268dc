/*
 * Finds the shop_list RecyclerView in the activity's view tree, assigns it to the activity's
 * field, and clears it again on unbind. The one-argument constructor searches from the window's
 * decor view, so the content view must already be set. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.ralvidex.guohao.ui.im.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class SendShopActivity_ViewBinding implements Unbinder {
  private SendShopActivity target;

  @UiThread
  public SendShopActivity_ViewBinding(SendShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendShopActivity_ViewBinding(SendShopActivity target, View source) {
    this.target = target;

    target.shop_list = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shop_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_list = null;
  }
}
