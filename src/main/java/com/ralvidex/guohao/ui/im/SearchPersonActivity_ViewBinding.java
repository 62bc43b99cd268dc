/*
 * Binds SearchPersonActivity's edit field, text view, list and refresh layout from a root view. It
 * also routes clicks on the delete icon and on the account-search and contacts entries to the
 * activity's onClick. The three clickable views are kept so unbind can detach their listeners.
 * unbind also nulls the activity fields and may run only once.
 */
package com.ralvidex.guohao.ui.im;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public class SearchPersonActivity_ViewBinding implements Unbinder {
  private SearchPersonActivity target;

  /**
   * These views are held only so unbind can remove the listener set on each one.
   */
  private View viewImgDel;

  private View viewSearch;

  private View viewContact;

  @UiThread
  public SearchPersonActivity_ViewBinding(SearchPersonActivity target) {
    // With no explicit root, lookups start at the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPersonActivity_ViewBinding(final SearchPersonActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'mRvUser'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_del, "method 'onClick'");
    viewImgDel = view;
    // DebouncingOnClickListener filters repeated clicks, in addition to the activity's own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    SearchPersonActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvContent = null;
    target.mRvUser = null;
    target.smartRefreshLayout = null;

    // Listeners are cleared before the references are dropped, so the views stop calling back into
    // the activity.
    viewImgDel.setOnClickListener(null);
    viewImgDel = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
