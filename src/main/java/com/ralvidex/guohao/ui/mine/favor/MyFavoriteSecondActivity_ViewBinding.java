/*
 * Butter Knife binding that finds the RecyclerView and the SmartRefreshLayout in the activity's
 * view tree, stores them in MyFavoriteSecondActivity's fields, and nulls both fields on unbind.
 * The one-argument constructor searches from the window decor view, and findRequiredViewAsType
 * fails at once if an id is missing or has another view type.
 */
package com.ralvidex.guohao.ui.mine.favor;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public class MyFavoriteSecondActivity_ViewBinding implements Unbinder {
  private MyFavoriteSecondActivity target;

  @UiThread
  public MyFavoriteSecondActivity_ViewBinding(MyFavoriteSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavoriteSecondActivity_ViewBinding(MyFavoriteSecondActivity target, View source) {
    this.target = target;

    target.mRvConsultant = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvConsultant'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteSecondActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvConsultant = null;
    target.mRefreshlayout = null;
  }
}
