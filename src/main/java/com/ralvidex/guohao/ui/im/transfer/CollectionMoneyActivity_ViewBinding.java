/*
 * Binds the money and month input fields of CollectionMoneyActivity and sends taps on the cancel
 * and confirm buttons to its onClick(View), which tells them apart by view id. The click listeners
 * are the library's debouncing kind, which ignore further taps until the main thread has handled
 * the first. The button views are kept so unbind can detach their listeners. unbind clears the
 * fields and listeners and throws IllegalStateException if called a second time.
 */
package com.ralvidex.guohao.ui.im.transfer;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class CollectionMoneyActivity_ViewBinding implements Unbinder {
  private CollectionMoneyActivity target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public CollectionMoneyActivity_ViewBinding(CollectionMoneyActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionMoneyActivity_ViewBinding(final CollectionMoneyActivity target, View source) {
    this.target = target;

    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtMonths = Utils.findRequiredViewAsType(source, R.id.et_months, "field 'mEtMonths'", EditText.class);
    View view;
    // The description string names the onClick method for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm button gets its own listener but calls the same onClick as cancel.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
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
    CollectionMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mEtMonths = null;

    // Detaching the listeners keeps a late tap from calling into an activity whose fields are
    // already null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
