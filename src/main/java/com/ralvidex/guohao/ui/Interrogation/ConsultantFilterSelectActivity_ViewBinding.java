/*
 * Binds ConsultantFilterSelectActivity to its layout. The one-argument constructor searches the
 * window's decor view. The two-argument form finds the RecyclerView and the header TextView by id
 * and stores them in mRvFields and good_at_top, throwing if either is missing or has another
 * class. unbind nulls both fields and the target, so calling it twice throws.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ConsultantFilterSelectActivity_ViewBinding implements Unbinder {
  private ConsultantFilterSelectActivity target;

  @UiThread
  public ConsultantFilterSelectActivity_ViewBinding(ConsultantFilterSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultantFilterSelectActivity_ViewBinding(ConsultantFilterSelectActivity target,
      View source) {
    this.target = target;

    target.mRvFields = Utils.findRequiredViewAsType(source, R.id.recycle_good, "field 'mRvFields'", RecyclerView.class);
    target.good_at_top = Utils.findRequiredViewAsType(source, R.id.good_at_top, "field 'good_at_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantFilterSelectActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvFields = null;
    target.good_at_top = null;
  }
}
