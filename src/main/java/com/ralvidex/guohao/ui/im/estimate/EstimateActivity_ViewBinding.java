/*
 * Binds EstimateActivity's header, star bar, tag and comment views by id. It sends every tap on
 * the tags, the submit button, the other-ratings text and the red-package row to the activity's
 * single onClick(View). The constructor assigns all fields before any listener can fire. Each
 * clickable view is also kept in a private field so unbind can detach its listener, and unbind
 * must be called at most once.
 */
package com.ralvidex.guohao.ui.im.estimate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.star.StarBarView;

public class EstimateActivity_ViewBinding implements Unbinder {
  private EstimateActivity target;

  /**
   * These view fields exist only so unbind can remove their listeners; the submit, other-ratings
   * and red-package views are not activity fields at all.
   */
  private View viewTagOne;

  private View viewTagTwo;

  private View viewTagThree;

  private View viewTagFour;

  private View viewSubmit;

  private View viewOtherStar;

  private View viewRedPackage;

  @UiThread
  public EstimateActivity_ViewBinding(EstimateActivity target) {
    // Searches the activity's whole window, so the ids may sit anywhere in its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstimateActivity_ViewBinding(final EstimateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type raises an error naming the quoted field, so layout changes
    // show up at bind time.
    target.mImgHeadIcon = Utils.findRequiredViewAsType(source, R.id.img_head_icon, "field 'mImgHeadIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mSbvStarbar = Utils.findRequiredViewAsType(source, R.id.sbv_starbar, "field 'mSbvStarbar'", StarBarView.class);
    // Each tag view is needed both as a field, for its selected state, and as a click source, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_tag_one, "field 'mTvTagOne' and method 'onClick'");
    target.mTvTagOne = Utils.castView(view, R.id.tv_tag_one, "field 'mTvTagOne'", TextView.class);
    viewTagOne = view;
    // Each listener hands the clicked view itself to onClick, whose switch on the view's id picks
    // the branch. Taps are debounced here and throttled again by isFastClick in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_two, "field 'mTvTagTwo' and method 'onClick'");
    target.mTvTagTwo = Utils.castView(view, R.id.tv_tag_two, "field 'mTvTagTwo'", TextView.class);
    viewTagTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_three, "field 'mTvTagThree' and method 'onClick'");
    target.mTvTagThree = Utils.castView(view, R.id.tv_tag_three, "field 'mTvTagThree'", TextView.class);
    viewTagThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_four, "field 'mTvTagFour' and method 'onClick'");
    target.mTvTagFour = Utils.castView(view, R.id.tv_tag_four, "field 'mTvTagFour'", TextView.class);
    viewTagFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // Submit, other-ratings and red-package are bound for clicks only, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_otherstar, "method 'onClick'");
    viewOtherStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_redpackage, "method 'onClick'");
    viewRedPackage = view;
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
    EstimateActivity target = this.target;
    // Nulling target before anything else makes a repeat call throw rather than touch fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHeadIcon = null;
    target.mTvName = null;
    target.mTvStar = null;
    target.mTvDesc = null;
    target.mSbvStarbar = null;
    target.mTvTagOne = null;
    target.mTvTagTwo = null;
    target.mTvTagThree = null;
    target.mTvTagFour = null;
    target.mEtContent = null;

    // Detaching the listeners drops the references they hold to the activity, so it can be
    // collected after it is destroyed.
    viewTagOne.setOnClickListener(null);
    viewTagOne = null;
    viewTagTwo.setOnClickListener(null);
    viewTagTwo = null;
    viewTagThree.setOnClickListener(null);
    viewTagThree = null;
    viewTagFour.setOnClickListener(null);
    viewTagFour = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewOtherStar.setOnClickListener(null);
    viewOtherStar = null;
    viewRedPackage.setOnClickListener(null);
    viewRedPackage = null;
  }
}
