/*
 * Binds SearchActivity's recyclerView and refreshlayout fields to the search_result and
 * refreshlayout views under a root view, and unbind clears them again. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.ralvidex.guohao.ui.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public final class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Optional lookup: if the layout lacks this id, the field is left null instead of failing, so
    // SearchActivity has to cope with a null list or refresh layout.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.search_result, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findOptionalViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
