/*
 * Binds MainActivity's views: the title layout goes into a field, and three image views send their
 * clicks to the activity's onClick. unbind undoes all of this once, and a second call throws.
 */
package com.ralvidex.guohao.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewImgHomeAdd;

  private View viewImgHomeFind;

  private View viewImgMenu;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no view given, the lookup runs over the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // findRequiredView throws if the id is missing, and the string names this binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_home_add, "method 'onClick'");
    viewImgHomeAdd = view;
    // All three listeners call the same onClick, so the activity must tell the views apart by id.
    // The debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_find, "method 'onClick'");
    viewImgHomeFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "method 'onClick'");
    viewImgMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // The views are kept in fields only so their listeners can be removed here, which drops each
    // listener's reference to target.
    viewImgHomeAdd.setOnClickListener(null);
    viewImgHomeAdd = null;
    viewImgHomeFind.setOnClickListener(null);
    viewImgHomeFind = null;
    viewImgMenu.setOnClickListener(null);
    viewImgMenu = null;
  }
}
