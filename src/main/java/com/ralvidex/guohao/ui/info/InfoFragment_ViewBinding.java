/*
 * Binds InfoFragment's drawer, filter list, forum list and refresh layout into its fields, all
 * found under the root view the caller passes in. It also routes four tappable views to the
 * fragment's onClick. Every lookup is required, so a layout missing any of these ids makes the
 * constructor fail. The clickable views are kept in fields so unbind can remove their debouncing
 * listeners. unbind then nulls the fragment's view fields and may run only once.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public final class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  private View medicineView;

  private View healthyView;

  private View addTopicView;

  private View myTopicView;

  @UiThread
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the widget's class, so a view of the wrong type under
    // this id fails here rather than at first use.
    target.mDlContain = Utils.findRequiredViewAsType(source, R.id.dl_contain, "field 'mDlContain'", DrawerLayout.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    target.mRecycleForum = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRecycleForum'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The string only names the target method for the error message thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.img_chiness_medicine, "method 'onClick'");
    medicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_healthy, "method 'onClick'");
    healthyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_topic, "method 'onClick'");
    addTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_topic, "method 'onClick'");
    myTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fragment's fields can still be cleared after
    // this.target is set to null.
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields nulled, the fragment no longer holds the old view hierarchy once its views
    // are torn down.
    target.mDlContain = null;
    target.mRvFilter = null;
    target.mRecycleForum = null;
    target.mRefreshLayout = null;

    // Each listener is removed before its view reference is dropped, so the views stop pointing
    // back at the fragment.
    medicineView.setOnClickListener(null);
    medicineView = null;
    healthyView.setOnClickListener(null);
    healthyView = null;
    addTopicView.setOnClickListener(null);
    addTopicView = null;
    myTopicView.setOnClickListener(null);
    myTopicView = null;
  }
}
