/*
 * Binds the adapter's header row holder to its views. The constructor finds the title TextView and
 * the ArrowTextView under the row's item view and writes them into the holder's two fields,
 * throwing if either id is missing or the view has another class. unbind nulls both fields and the
 * stored target, so a second call throws.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.arrowtextview.ArrowTextView;

public class ConsultantFilterAdapter$MyHeadViewHolder_ViewBinding implements Unbinder {
  private ConsultantFilterAdapter.MyHeadViewHolder target;

  @UiThread
  public ConsultantFilterAdapter$MyHeadViewHolder_ViewBinding(ConsultantFilterAdapter.MyHeadViewHolder target,
      View source) {
    this.target = target;

    target.mWarehouseTvDate = Utils.findRequiredViewAsType(source, R.id.warehouse_tv_date, "field 'mWarehouseTvDate'", TextView.class);
    target.mWarehouseTvArrow = Utils.findRequiredViewAsType(source, R.id.warehouse_tv_arrow, "field 'mWarehouseTvArrow'", ArrowTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantFilterAdapter.MyHeadViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mWarehouseTvDate = null;
    target.mWarehouseTvArrow = null;
  }
}
