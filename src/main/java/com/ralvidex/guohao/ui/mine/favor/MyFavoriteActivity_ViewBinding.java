/*
 * Binds a MyFavoriteActivity to views in a layout and later releases them. The constructor finds
 * five required views by id and stores them in the activity's fields. It then puts a debouncing
 * click listener on four more views, and each listener forwards to the activity's one onClick.
 * Those four views are also kept here so unbind can detach their listeners. Call unbind once,
 * after construction, to clear everything.
 */
package com.ralvidex.guohao.ui.mine.favor;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.gh.GHTitleBar;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
  private MyFavoriteActivity target;

  private View viewTvAdd;

  private View viewTvMore;

  private View viewSendTv;

  private View viewDeleteTv;

  @UiThread
  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
    // Uses the window's decor view as the search root, so the lookups can only find the views once
    // the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavoriteActivity_ViewBinding(final MyFavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select_btn, "field 'selectBtn'", RelativeLayout.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", GHTitleBar.class);
    target.mRvConsultant = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvConsultant'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    // All four listeners pass the clicked view to the same onClick, so that method has to tell
    // them apart by view id. The debouncing listener ignores rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_tv, "method 'onClick'");
    viewSendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onClick'");
    viewDeleteTv = view;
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
    MyFavoriteActivity target = this.target;
    // Clearing target first makes any second unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectBtn = null;
    target.moreBtn = null;
    target.titlebar = null;
    target.mRvConsultant = null;
    target.mRefreshlayout = null;

    // Removing the listeners drops their captured reference to the activity, which would otherwise
    // stay reachable from these views.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewSendTv.setOnClickListener(null);
    viewSendTv = null;
    viewDeleteTv.setOnClickListener(null);
    viewDeleteTv = null;
  }
}
