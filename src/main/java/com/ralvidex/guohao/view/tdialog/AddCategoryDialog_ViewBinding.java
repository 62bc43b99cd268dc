/*
 * Binds the category dialog to its layout by finding the name field and both buttons and routing
 * clicks on either button to the dialog's onClick. unbind reverses this, clearing the field and
 * the click listeners, and may be called only once.
 */
package com.ralvidex.guohao.view.tdialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class AddCategoryDialog_ViewBinding implements Unbinder {
  private AddCategoryDialog target;

  private View dialogTvLeft;

  private View dialogTvRight;

  @UiThread
  public AddCategoryDialog_ViewBinding(AddCategoryDialog target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is absent from the layout or is not an
    // EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_tv_left, "method 'onClick'");
    dialogTvLeft = view;
    // The debouncing listener ignores a click that arrives right after another handled one, so a
    // double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tv_right, "method 'onClick'");
    dialogTvRight = view;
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
    AddCategoryDialog target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    // Removing the listeners stops the views from holding a reference to the dialog.
    dialogTvLeft.setOnClickListener(null);
    dialogTvLeft = null;
    dialogTvRight.setOnClickListener(null);
    dialogTvRight = null;
  }
}
