/*
 * Binds GainDetailActivity's title, date, content and image-grid views, routes clicks on the share
 * and back views to its onClick, and undoes all of this on unbind. The views come from the
 * window's decor view unless a root is passed in.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class GainDetailActivity_ViewBinding implements Unbinder {
  private GainDetailActivity target;

  private View shareCircleView;

  private View backView;

  @UiThread
  public GainDetailActivity_ViewBinding(GainDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GainDetailActivity_ViewBinding(final GainDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so a missing id throws during binding instead of leaving a
    // null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.picRy = Utils.findRequiredViewAsType(source, R.id.pic_ry, "field 'picRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    shareCircleView = view;
    // Both listeners forward to the same onClick, which tells share from back by view id. The
    // debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_img_back, "method 'onClick'");
    backView = view;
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
    GainDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.picRy = null;

    // Listeners are removed from the stored views because the anonymous listeners capture target,
    // so the views would otherwise still reach the activity.
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
