/*
 * Wires ForumHealthActivityBase to its layout. Two views are stored in its fields, and six
 * clickable views are routed to its single onClick, which switches on the view id. Each clickable
 * view is also kept in a field here so that unbind can detach its listener. unbind clears the
 * target's fields and these listeners, and it may only run once.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ForumHealthActivityBase_ViewBinding implements Unbinder {
  private ForumHealthActivityBase target;

  /**
   * Held only so that unbind can remove the listener. The five fields below serve the same
   * purpose.
   */
  private View viewImgHome;

  private View viewLlArea;

  private View viewLlSent;

  private View viewImgMine;

  private View viewBackIv;

  private View viewShareCircle;

  @UiThread
  public ForumHealthActivityBase_ViewBinding(ForumHealthActivityBase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumHealthActivityBase_ViewBinding(final ForumHealthActivityBase target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong view type, so every one of these
    // ids must exist in the bound layout.
    target.mDlContain = Utils.findRequiredViewAsType(source, R.id.dl_contain, "field 'mDlContain'", DrawerLayout.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_home, "method 'onClick'");
    viewImgHome = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    viewLlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sent, "method 'onClick'");
    viewLlSent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine, "method 'onClick'");
    viewImgMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back_iv goes through the same onClick, which calls onBackPressed so that an open drawer
    // closes first.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    viewShareCircle = view;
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
    ForumHealthActivityBase target = this.target;
    // A second call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDlContain = null;
    target.mRvFilter = null;

    // Listeners are removed so that these views no longer reach the activity through the anonymous
    // listener classes.
    viewImgHome.setOnClickListener(null);
    viewImgHome = null;
    viewLlArea.setOnClickListener(null);
    viewLlArea = null;
    viewLlSent.setOnClickListener(null);
    viewLlSent = null;
    viewImgMine.setOnClickListener(null);
    viewImgMine = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewShareCircle.setOnClickListener(null);
    viewShareCircle = null;
  }
}
