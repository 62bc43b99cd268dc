/*
 * Binds the tab strip and pager fields of MaladyActivity to views from its layout, and clears them
 * again on unbind.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.malady;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;

public class MaladyActivity_ViewBinding implements Unbinder {
  private MaladyActivity target;

  @UiThread
  public MaladyActivity_ViewBinding(MaladyActivity target) {
    // With no explicit root, views are looked up from the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaladyActivity_ViewBinding(MaladyActivity target, View source) {
    this.target = target;

    // If the view is missing or is of another type, this fails with an error naming the field
    // instead of leaving the field null.
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaladyActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabView = null;
    target.mViewPager = null;
  }
}
