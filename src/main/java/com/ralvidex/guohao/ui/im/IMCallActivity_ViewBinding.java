/*
 * Connects IMCallActivity's avatar, name and tip views to the views with matching ids under a root
 * view, and routes taps on the refuse and receive views to onClick through debouncing listeners.
 * Every lookup is required, so a layout lacking any id fails at bind time. unbind nulls the
 * fields, detaches both listeners and throws if called twice.
 */
package com.ralvidex.guohao.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class IMCallActivity_ViewBinding implements Unbinder {
  private IMCallActivity target;

  private View refuseView;

  private View receiveView;

  @UiThread
  public IMCallActivity_ViewBinding(IMCallActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMCallActivity_ViewBinding(final IMCallActivity target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.receivedCallTip = Utils.findRequiredViewAsType(source, R.id.received_call_tip, "field 'receivedCallTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.refuse, "method 'onClick'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive, "method 'onClick'");
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMCallActivity target = this.target;
    // A null target means unbind already ran; failing here keeps a second call from touching the
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.receivedCallTip = null;

    refuseView.setOnClickListener(null);
    refuseView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
