/*
 * Connects ShareCenterActivity's views to its fields and its clicks to its onClick, then undoes
 * both in unbind. The constructor looks up six display views and six clickable views under a root
 * view and attaches a DebouncingOnClickListener to each clickable one that forwards the tapped
 * view to target.onClick. unbind clears the target, nulls the activity's view fields and removes
 * every listener; a second unbind throws.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ShareCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses the null value to detect a repeated call.
   */
  private ShareCenterActivity target;

  /**
   * The six clickable views are kept only so that unbind can detach their listeners.
   */
  private View shareBottom1View;

  private View shareBottom2View;

  private View shareBottom3View;

  private View shareBottom4View;

  private View shareBottom5View;

  private View withdrawView;

  @UiThread
  public ShareCenterActivity_ViewBinding(ShareCenterActivity target) {
    // Without an explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCenterActivity_ViewBinding(final ShareCenterActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has another
    // type; the quoted field name is used in that error message.
    target.mImgUsericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'mImgUsericon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMoneyCash = Utils.findRequiredViewAsType(source, R.id.tv_money_cash, "field 'mTvMoneyCash'", TextView.class);
    target.memberRole = Utils.findRequiredViewAsType(source, R.id.member_role, "field 'memberRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_bottom_1, "method 'onClick'");
    shareBottom1View = view;
    // Butter Knife's debouncing listener drops repeated clicks before calling doClick, and onClick
    // adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_bottom_2, "method 'onClick'");
    shareBottom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_bottom_3, "method 'onClick'");
    shareBottom3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_bottom_4, "method 'onClick'");
    shareBottom4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_bottom_5, "method 'onClick'");
    shareBottom5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCenterActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity stop holding references to its views after unbinding.
    target.mImgUsericon = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvMoney = null;
    target.mTvMoneyCash = null;
    target.memberRole = null;

    // Removing each listener also drops the listener's captured reference to the activity.
    shareBottom1View.setOnClickListener(null);
    shareBottom1View = null;
    shareBottom2View.setOnClickListener(null);
    shareBottom2View = null;
    shareBottom3View.setOnClickListener(null);
    shareBottom3View = null;
    shareBottom4View.setOnClickListener(null);
    shareBottom4View = null;
    shareBottom5View.setOnClickListener(null);
    shareBottom5View = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
