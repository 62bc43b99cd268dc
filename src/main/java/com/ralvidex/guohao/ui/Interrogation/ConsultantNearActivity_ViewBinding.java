/*
 * Binds ConsultantNearActivity's consultant RecyclerView by id and clears it on unbind; a second
 * unbind throws.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ConsultantNearActivity_ViewBinding implements Unbinder {
  private ConsultantNearActivity target;

  @UiThread
  public ConsultantNearActivity_ViewBinding(ConsultantNearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultantNearActivity_ViewBinding(ConsultantNearActivity target, View source) {
    this.target = target;

    // Throws if rv_consultant is missing or is not a RecyclerView, and the message names the
    // field.
    target.mRvConsultant = Utils.findRequiredViewAsType(source, R.id.rv_consultant, "field 'mRvConsultant'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantNearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvConsultant = null;
  }
}
