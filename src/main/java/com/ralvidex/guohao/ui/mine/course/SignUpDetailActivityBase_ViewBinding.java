/*
 * Binds SignUpDetailActivityBase's views from a layout root. tvCount and ll_live are looked up by
 * id and cast, and the start_live view gets a debounced click listener that calls
 * target.onClick(). The one-argument constructor uses the window's decor view as the root. unbind
 * nulls the fields, removes the listener and drops the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class SignUpDetailActivityBase_ViewBinding implements Unbinder {
  private SignUpDetailActivityBase target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View startLiveView;

  @UiThread
  public SignUpDetailActivityBase_ViewBinding(SignUpDetailActivityBase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpDetailActivityBase_ViewBinding(final SignUpDetailActivityBase target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.start_live, "method 'onClick'");
    startLiveView = view;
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
    SignUpDetailActivityBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.ll_live = null;

    startLiveView.setOnClickListener(null);
    startLiveView = null;
  }
}
