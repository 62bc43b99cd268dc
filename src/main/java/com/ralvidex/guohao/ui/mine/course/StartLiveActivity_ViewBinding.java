/*
 * Binds StartLiveActivity's mPusherView to the TXCloudVideoView with id pusher_tx_cloud_view,
 * searched from the window's decor view unless a root is passed in. A missing view, or one of
 * another type, makes the lookup throw. unbind nulls the field and clears the target, so calling
 * it twice throws IllegalStateException.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.ralvidex.guohao.R;

public class StartLiveActivity_ViewBinding implements Unbinder {
  private StartLiveActivity target;

  @UiThread
  public StartLiveActivity_ViewBinding(StartLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartLiveActivity_ViewBinding(StartLiveActivity target, View source) {
    this.target = target;

    target.mPusherView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mPusherView'", TXCloudVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPusherView = null;
  }
}
