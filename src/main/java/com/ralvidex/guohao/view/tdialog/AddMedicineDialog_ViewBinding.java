/*
 * Binds the medicine dialog to its layout by finding the name, quantity and unit views and both
 * buttons, then routing clicks on either button to the dialog's onClick. unbind clears those
 * fields and listeners, and a second call throws.
 */
package com.ralvidex.guohao.view.tdialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.MyEditText;

public class AddMedicineDialog_ViewBinding implements Unbinder {
  private AddMedicineDialog target;

  private View dialogTvLeft;

  private View dialogTvRight;

  @UiThread
  public AddMedicineDialog_ViewBinding(AddMedicineDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if its id is missing or the view has
    // another type; the name view is looked up as a TextView, not an editable one.
    target.mEtMedicineName = Utils.findRequiredViewAsType(source, R.id.et_medicine_name, "field 'mEtMedicineName'", TextView.class);
    target.mEtMedicineNum = Utils.findRequiredViewAsType(source, R.id.et_medicine_num, "field 'mEtMedicineNum'", MyEditText.class);
    target.unityTv = Utils.findRequiredViewAsType(source, R.id.unity_tv, "field 'unityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_tv_left, "method 'onClick'");
    dialogTvLeft = view;
    // Clicks that follow a handled click too closely are dropped, so a quick double tap on confirm
    // reports the quantity once.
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
    AddMedicineDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.mEtMedicineName = null;
    target.mEtMedicineNum = null;
    target.unityTv = null;

    // The button listeners are removed so the views no longer reference the dialog.
    dialogTvLeft.setOnClickListener(null);
    dialogTvLeft = null;
    dialogTvRight.setOnClickListener(null);
    dialogTvRight = null;
  }
}
