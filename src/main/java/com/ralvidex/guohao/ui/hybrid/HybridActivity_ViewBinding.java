/*
 * Binds the back-button container of a HybridActivity: the constructor looks up view fr_back in
 * the given source view and stores it as ll_back, and unbind clears that field again. unbind nulls
 * the stored target first, so a second call finds it null and throws IllegalStateException.
 */
package com.ralvidex.guohao.ui.hybrid;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class HybridActivity_ViewBinding implements Unbinder {
  private HybridActivity target;

  @UiThread
  public HybridActivity_ViewBinding(HybridActivity target, View source) {
    this.target = target;
    // Butter Knife's findRequiredViewAsType fails at bind time if fr_back is absent from the
    // layout, so the activity never runs with a missing back view.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.fr_back, "field 'll_back'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HybridActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ll_back = null;
  }
}
