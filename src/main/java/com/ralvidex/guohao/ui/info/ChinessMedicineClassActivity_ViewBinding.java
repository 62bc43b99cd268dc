/*
 * Binds five views of ChinessMedicineClassActivity into its fields and routes taps on the back and
 * share views to the activity's single onClick. The constructor does all lookups at once. unbind
 * clears the fields and listeners again. Because unbind also drops the target, the binding can be
 * cleared only once.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public class ChinessMedicineClassActivity_ViewBinding implements Unbinder {
  private ChinessMedicineClassActivity target;

  private View backView;

  private View shareCircleView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  @UiThread
  public ChinessMedicineClassActivity_ViewBinding(ChinessMedicineClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChinessMedicineClassActivity_ViewBinding(ChinessMedicineClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when the id is missing or the view has a different
    // type; the quoted text names the field in that error.
    target.mRvFields = Utils.findRequiredViewAsType(source, R.id.rv_fields, "field 'mRvFields'", RecyclerView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", TabLayout.class);
    target.mRvConsultant = Utils.findRequiredViewAsType(source, R.id.rv_consultant, "field 'mRvConsultant'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.add_course = Utils.findRequiredViewAsType(source, R.id.add_course, "field 'add_course'", ImageView.class);
    View view;
    // These two views have no field, only a click handler, so the binding keeps its own reference
    // to remove the listener later.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    // The debouncing listener filters rapid repeated taps and then passes the tapped view to
    // onClick, which tells the two sources apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    shareCircleView = view;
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
    ChinessMedicineClassActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFields = null;
    target.mTabView = null;
    target.mRvConsultant = null;
    target.mRefreshlayout = null;
    target.add_course = null;

    // Removing the listeners stops the views from calling back into the activity after the
    // bindings are cleared.
    backView.setOnClickListener(null);
    backView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
  }
}
