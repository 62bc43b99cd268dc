/*
 * Binds the views of the ForumHealthDetailActivity screen by id: author header, title,
 * description, star control, comment list, title bar, link preview and image list. The star and
 * comment containers are routed to its onClick. Each clickable view is held here so that unbind
 * can detach its listener. unbind nulls every bound field and listener, and throws if it is called
 * twice.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ForumHealthDetailActivity_ViewBinding implements Unbinder {
  private ForumHealthDetailActivity target;

  private View viewLlStar;

  private View viewFlComment;

  @UiThread
  public ForumHealthDetailActivity_ViewBinding(ForumHealthDetailActivity target) {
    // When no root is given, views are looked up under the decor view of the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumHealthDetailActivity_ViewBinding(final ForumHealthDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mImgHeadIcon = Utils.findRequiredViewAsType(source, R.id.img_head_icon, "field 'mImgHeadIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_desc is bound as an EditText, so the layout must declare that id as an EditText or a
    // subclass of it; a plain TextView there would fail this lookup.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", EditText.class);
    target.mImgStar = Utils.findRequiredViewAsType(source, R.id.img_star, "field 'mImgStar'", ImageView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    // ll_star is both a field and a click target. It is looked up once as a plain View and then
    // cast for the field, and the message names both uses so that a missing view reports either
    // one.
    view = Utils.findRequiredView(source, R.id.ll_star, "field 'mLlStar' and method 'onClick'");
    target.mLlStar = Utils.castView(view, R.id.ll_star, "field 'mLlStar'", LinearLayout.class);
    viewLlStar = view;
    // Debounced clicks on the star container are forwarded to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.igRight = Utils.findRequiredViewAsType(source, R.id.ig_right, "field 'igRight'", ImageView.class);
    target.titlebarImgBack = Utils.findRequiredViewAsType(source, R.id.titlebar_img_back, "field 'titlebarImgBack'", ImageView.class);
    target.commonTitlebarContain = Utils.findRequiredViewAsType(source, R.id.common_titlebar_contain, "field 'commonTitlebarContain'", RelativeLayout.class);
    target.urlImageIv = Utils.findRequiredViewAsType(source, R.id.urlImageIv, "field 'urlImageIv'", ImageView.class);
    target.urlContentTv = Utils.findRequiredViewAsType(source, R.id.urlContentTv, "field 'urlContentTv'", TextView.class);
    target.urlBody = Utils.findRequiredViewAsType(source, R.id.urlBody, "field 'urlBody'", LinearLayout.class);
    target.recycle_img = Utils.findRequiredViewAsType(source, R.id.recycle_img, "field 'recycle_img'", RecyclerView.class);
    // fl_comment only takes clicks. No activity field holds it; only viewFlComment here does.
    view = Utils.findRequiredView(source, R.id.fl_comment, "method 'onClick'");
    viewFlComment = view;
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
    ForumHealthDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails the check above rather than
    // clearing anything twice.
    this.target = null;

    // All eighteen bound fields are cleared, so the activity holds no views after unbind.
    target.mImgHeadIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mImgStar = null;
    target.mTvStar = null;
    target.mLlStar = null;
    target.mTvComment = null;
    target.mRvComment = null;
    target.titlebarTitle = null;
    target.igRight = null;
    target.titlebarImgBack = null;
    target.commonTitlebarContain = null;
    target.urlImageIv = null;
    target.urlContentTv = null;
    target.urlBody = null;
    target.recycle_img = null;

    // Both click listeners are detached and their views released, so the views no longer reach the
    // activity.
    viewLlStar.setOnClickListener(null);
    viewLlStar = null;
    viewFlComment.setOnClickListener(null);
    viewFlComment = null;
  }
}
