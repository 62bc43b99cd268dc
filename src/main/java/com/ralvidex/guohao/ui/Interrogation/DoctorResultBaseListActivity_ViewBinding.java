/*
 * Butter Knife binding for the achievements screen. It assigns the image, name, title and follow
 * views to the activity's fields and routes the follow view's clicks to onClick through a
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the fields and the click
 * listener. After the first unbind the target is null, so calling unbind again throws.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class DoctorResultBaseListActivity_ViewBinding implements Unbinder {
  private DoctorResultBaseListActivity target;

  /**
   * Holds the follow view so unbind can still remove its listener once the activity's field is
   * nulled.
   */
  private View tvFocusView;

  @UiThread
  public DoctorResultBaseListActivity_ViewBinding(DoctorResultBaseListActivity target) {
    // The window's decor view is the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    DoctorResultBaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes a repeated unbind fail fast.
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.titleTv = null;
    target.tv_focus = null;

    // Detaching the listener stops later clicks from reaching an unbound activity.
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
  }

  @UiThread
  public DoctorResultBaseListActivity_ViewBinding(DoctorResultBaseListActivity target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The same view backs both the tv_focus field and the onClick binding, so it is looked up once
    // and cast separately.
    View view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Taps that pass debouncing go to the activity's follow toggle.
        target.onClick();
      }
    });
  }
}
