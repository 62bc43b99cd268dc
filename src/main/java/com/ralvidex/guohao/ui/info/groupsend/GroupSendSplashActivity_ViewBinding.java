/*
 * Wires the splash screen's tv_send view to GroupSendSplashActivity.onClick through a debouncing
 * listener. The view is kept so that unbind can detach the listener; no fields are bound.
 */
package com.ralvidex.guohao.ui.info.groupsend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class GroupSendSplashActivity_ViewBinding implements Unbinder {
  private GroupSendSplashActivity target;

  private View sendView;

  @UiThread
  public GroupSendSplashActivity_ViewBinding(GroupSendSplashActivity target) {
    // Looks up views from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSendSplashActivity_ViewBinding(final GroupSendSplashActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSendSplashActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
