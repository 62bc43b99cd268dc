/*
 * Connects VideoViewActivity's bound fields to views found under a source view and sends taps on
 * the play button to the activity's onClick through a debouncing listener. The one-argument
 * constructor searches the activity window's decor view. unbind nulls every field and detaches the
 * listener, and a second call throws.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

import uikit.component.video.UIKitVideoView;

public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  /**
   * Kept so unbind can detach the click listener from the play button.
   */
  private View playBtnView;

  @UiThread
  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoViewActivity_ViewBinding(final VideoViewActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_play_view, "field 'mVideoView'", UIKitVideoView.class);
    target.mImgHolder = Utils.findRequiredViewAsType(source, R.id.img_holder, "field 'mImgHolder'", ImageView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    // A missing play button fails here, naming both the field and the click method that use it.
    view = Utils.findRequiredView(source, R.id.video_play_btn, "field 'mVideoPlayBtn' and method 'onClick'");
    target.mVideoPlayBtn = Utils.castView(view, R.id.video_play_btn, "field 'mVideoPlayBtn'", ImageView.class);
    playBtnView = view;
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
    VideoViewActivity target = this.target;
    // A cleared target means bindings were already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mImgHolder = null;
    target.mPb = null;
    target.mVideoPlayBtn = null;

    // Detaching the listener keeps later taps from reaching the released activity.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
  }
}
