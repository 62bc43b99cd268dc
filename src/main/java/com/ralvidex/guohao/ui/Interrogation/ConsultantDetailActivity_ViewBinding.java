/*
 * Connects a ConsultantDetailActivity to its layout. The constructor looks up every required view
 * under a source view, stores each one into the activity's fields, and attaches click handlers
 * that all forward to the activity's single onViewClicked method. unbind reverses this by nulling
 * those fields and detaching the four click listeners, so the activity stops holding views after
 * teardown. The constructor must run after the activity's content view is set, because each lookup
 * fails when a view id is absent. unbind may run only once per binding.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public class ConsultantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind clears it to null, and that null is how a second unbind call is
   * detected.
   */
  private ConsultantDetailActivity target;

  /**
   * The four clickable views are kept here as well as on the activity because img_back, tv_ask and
   * share_circle have no activity field, and unbind needs a reference to each one to remove its
   * listener.
   */
  private View imgHeadView;

  private View imgBackView;

  private View tvAskView;

  private View shareCircleView;

  @UiThread
  public ConsultantDetailActivity_ViewBinding(ConsultantDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found. The content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultantDetailActivity_ViewBinding(final ConsultantDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the id is missing. img_head
    // is looked up once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImgHead' and method 'onViewClicked'");
    target.mImgHead = Utils.castView(view, R.id.img_head, "field 'mImgHead'", ImageView.class);
    imgHeadView = view;
    // Debounced so a burst of taps on the same view does not fire onViewClicked repeatedly. The
    // view passed in lets onViewClicked tell the four click sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining field is found and cast in one step. A missing id or a view of another class
    // stops binding with an exception rather than leaving a field null.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", TabLayout.class);
    target.mImgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'mImgGender'", ImageView.class);
    target.mTvJog1 = Utils.findRequiredViewAsType(source, R.id.tv_jog_1, "field 'mTvJog1'", TextView.class);
    target.mTvJog2 = Utils.findRequiredViewAsType(source, R.id.tv_jog_2, "field 'mTvJog2'", TextView.class);
    target.mTvJog3 = Utils.findRequiredViewAsType(source, R.id.tv_jog_3, "field 'mTvJog3'", TextView.class);
    target.mTvStarnum = Utils.findRequiredViewAsType(source, R.id.tv_starnum, "field 'mTvStarnum'", TextView.class);
    target.mTvStarman = Utils.findRequiredViewAsType(source, R.id.tv_starman, "field 'mTvStarman'", TextView.class);
    target.mTvStarpoint = Utils.findRequiredViewAsType(source, R.id.tv_starpoint, "field 'mTvStarpoint'", TextView.class);
    target.ll_tba_1 = Utils.findRequiredViewAsType(source, R.id.ll_tba_1, "field 'll_tba_1'", LinearLayout.class);
    target.ll_tba_2 = Utils.findRequiredViewAsType(source, R.id.ll_tba_2, "field 'll_tba_2'", LinearLayout.class);
    target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mTvMyName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvNativeplace = Utils.findRequiredViewAsType(source, R.id.tv_nativeplace, "field 'mTvNativeplace'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'mTvTarget'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.tv_ask_doctor = Utils.findRequiredViewAsType(source, R.id.tv_ask_doctor, "field 'tv_ask_doctor'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // img_back, tv_ask and share_circle are bound for clicks only; no activity field references
    // them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask, "method 'onViewClicked'");
    tvAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onViewClicked'");
    shareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing it, so the fields below can still be reset
    // after this.target becomes null.
    ConsultantDetailActivity target = this.target;
    // A second unbind call finds the target already null and fails here instead of touching the
    // views twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImgHead = null;
    target.mTvName = null;
    target.tabView = null;
    target.mImgGender = null;
    target.mTvJog1 = null;
    target.mTvJog2 = null;
    target.mTvJog3 = null;
    target.mTvStarnum = null;
    target.mTvStarman = null;
    target.mTvStarpoint = null;
    target.ll_tba_1 = null;
    target.ll_tba_2 = null;
    target.mTvMyName = null;
    target.mTvGender = null;
    target.mTvAge = null;
    target.mTvNativeplace = null;
    target.mTvEducation = null;
    target.mTvMoney = null;
    target.mTvJob = null;
    target.mTvAddress = null;
    target.mTvType = null;
    target.mTvTarget = null;
    target.mTvTime = null;
    target.mTvLanguage = null;
    target.tv_desc = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.tv_ask_doctor = null;
    target.recyclerView = null;
    target.refreshlayout = null;

    // Listeners are removed as well as references dropped, because each anonymous listener holds
    // the activity and would keep it reachable from any view still alive.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvAskView.setOnClickListener(null);
    tvAskView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
  }
}
