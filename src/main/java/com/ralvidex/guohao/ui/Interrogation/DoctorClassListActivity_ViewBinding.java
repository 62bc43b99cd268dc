/*
 * Binds DoctorClassListActivity's header views and its focus click handler from a view tree, and
 * clears them on unbind. The one-argument constructor binds against the activity window's decor
 * view. A click on tv_focus goes through a DebouncingOnClickListener to target.onClick. unbind
 * nulls the fields and the listener, and a second unbind throws IllegalStateException.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class DoctorClassListActivity_ViewBinding implements Unbinder {
  private DoctorClassListActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's fields have been nulled.
   */
  private View focusView;

  @UiThread
  public DoctorClassListActivity_ViewBinding(DoctorClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorClassListActivity_ViewBinding(DoctorClassListActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.titleTv = null;
    target.tv_focus = null;

    focusView.setOnClickListener(null);
    focusView = null;
  }
}
