/*
 * Butter Knife binding that attaches a debouncing click listener to ll_form, forwards clicks to
 * MyForumActivity.onClick, and keeps the view so unbind can detach it. It sets no field on the
 * activity.
 */
package com.ralvidex.guohao.ui.mine.forum;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MyForumActivity_ViewBinding implements Unbinder {
  private MyForumActivity target;

  /**
   * Held only so unbind can remove the listener and drop the view reference.
   */
  private View viewLlForm;

  @UiThread
  public MyForumActivity_ViewBinding(MyForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyForumActivity_ViewBinding(final MyForumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_form, "method 'onClick'");
    viewLlForm = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled, so a quick double tap opens the topic screen once.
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
    MyForumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewLlForm.setOnClickListener(null);
    viewLlForm = null;
  }
}
