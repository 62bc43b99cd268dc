/*
 * Butter Knife view binding for RecipeDetailActivity. The constructor finds seventeen views under
 * a source root and writes them into the activity's fields. estimate_tv serves as both a field and
 * a click target that calls the activity's no-argument onClick. unbind clears every field and the
 * listener, and it throws if the binding was already released.
 */
package com.ralvidex.guohao.ui.im.recipe;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public final class RecipeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private RecipeDetailActivity target;

  /**
   * Holds the estimate_tv view separately because unbind nulls target.estimate_tv before it
   * removes the listener.
   */
  private View estimateView;

  @UiThread
  public RecipeDetailActivity_ViewBinding(RecipeDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeDetailActivity_ViewBinding(final RecipeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup except estimate_tv is optional, so a layout without one of these ids leaves
    // that field null, and the activity must check it before use.
    target.mImgHeadIcon = Utils.findOptionalViewAsType(source, R.id.img_head_icon, "field 'mImgHeadIcon'", ImageView.class);
    target.mTvAuthor = Utils.findOptionalViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findOptionalViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvRecipeName = Utils.findOptionalViewAsType(source, R.id.tv_recipe_name, "field 'mTvRecipeName'", TextView.class);
    target.mRvMedicine = Utils.findOptionalViewAsType(source, R.id.rv_medicine, "field 'mRvMedicine'", RecyclerView.class);
    target.mTvUsage = Utils.findOptionalViewAsType(source, R.id.tv_usage, "field 'mTvUsage'", TextView.class);
    target.mTvMoney2 = Utils.findOptionalViewAsType(source, R.id.tv_money_2, "field 'mTvMoney2'", TextView.class);
    target.mLlPay = Utils.findOptionalViewAsType(source, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    target.mLlRecipecontent = Utils.findOptionalViewAsType(source, R.id.ll_recipecontent, "field 'mLlRecipecontent'", LinearLayout.class);
    target.mBtnPay = Utils.findOptionalViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    // estimate_tv is required: findRequiredView throws if the id is missing, and castView checks
    // that the view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.estimate_tv, "method 'onClick'");
    target.estimate_tv = Utils.castView(view, R.id.estimate_tv, "field 'estimate_tv'", TextView.class);
    estimateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because this onClick takes no arguments, unlike
        // RecipeActivity's.
        target.onClick();
      }
    });
    target.totalTv = Utils.findOptionalViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.recycle_img = Utils.findOptionalViewAsType(source, R.id.recycle_img, "field 'recycle_img'", RecyclerView.class);
    target.label_tv = Utils.findOptionalViewAsType(source, R.id.label_tv, "field 'label_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeDetailActivity target = this.target;
    // Throws on a second call because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHeadIcon = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvContent = null;
    target.mTvRecipeName = null;
    target.mRvMedicine = null;
    target.mTvUsage = null;
    target.mTvMoney2 = null;
    target.mLlPay = null;
    target.mLlRecipecontent = null;
    target.mBtnPay = null;
    target.estimate_tv = null;
    target.totalTv = null;
    target.recycle_img = null;
    target.label_tv = null;

    // The anonymous listener captures target, so it is detached to release the activity.
    estimateView.setOnClickListener(null);
    estimateView = null;
  }
}
