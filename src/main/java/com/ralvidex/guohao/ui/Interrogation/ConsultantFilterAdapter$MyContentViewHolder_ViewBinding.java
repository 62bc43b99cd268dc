/*
 * Binds the adapter's content row holder to its TagFlowLayout. The constructor looks up
 * id_flowlayout under the row's item view and stores it in mFlowLayout, failing with an exception
 * if the id is absent. unbind clears that field once and throws on a repeated call.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ConsultantFilterAdapter$MyContentViewHolder_ViewBinding implements Unbinder {
  private ConsultantFilterAdapter.MyContentViewHolder target;

  @UiThread
  public ConsultantFilterAdapter$MyContentViewHolder_ViewBinding(ConsultantFilterAdapter.MyContentViewHolder target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantFilterAdapter.MyContentViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFlowLayout = null;
  }
}
