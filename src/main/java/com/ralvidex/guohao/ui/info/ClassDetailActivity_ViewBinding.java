/*
 * Binds nine views of ClassDetailActivity into its fields and sends taps on four views to its
 * onViewClicked, which tells them apart by view id. Three of the tapped views are also fields; the
 * follow container has only a click handler. unbind nulls the fields and removes the listeners,
 * and it works only once, since it clears the target.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.viewpager.SuperViewPager;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  private View backView;

  private View tvSignView;

  private View textClassView;

  private View followView;

  /**
   * Uses the decor view as the root, so every id is searched across the whole window.
   */
  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the message names both so a missing
    // id is reported for each use.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before assigning it, failing at
    // bind time otherwise.
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeated taps; onViewClicked then switches on the
    // tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", TabLayout.class);
    target.doctorVp = Utils.findRequiredViewAsType(source, R.id.doctor_vp, "field 'doctorVp'", SuperViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.topPic = Utils.findRequiredViewAsType(source, R.id.top_pic, "field 'topPic'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.un_sign = Utils.findRequiredViewAsType(source, R.id.un_sign, "field 'un_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_class_iv, "field 'text_class_iv' and method 'onViewClicked'");
    target.text_class_iv = Utils.castView(view, R.id.text_class_iv, "field 'text_class_iv'", ImageView.class);
    textClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The follow container gets a click handler but no field, so only the binding holds a
    // reference for later removal.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.tabView = null;
    target.doctorVp = null;
    target.tv_sign = null;
    target.tv_follow = null;
    target.topPic = null;
    target.videoPlayer = null;
    target.un_sign = null;
    target.text_class_iv = null;

    // Each kept view has its listener removed, so taps after unbinding no longer reach the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    textClassView.setOnClickListener(null);
    textClassView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
