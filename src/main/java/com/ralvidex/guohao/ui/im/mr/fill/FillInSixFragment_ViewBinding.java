/*
 * Binds the tongue and face image views into FillInSixFragment and sends a tap on either to its
 * onClick(View) with the tapped view, which tells them apart by id. unbind clears both fields and
 * both listeners.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class FillInSixFragment_ViewBinding implements Unbinder {
  private FillInSixFragment target;

  private View mouthView;

  private View faceView;

  @UiThread
  public FillInSixFragment_ViewBinding(final FillInSixFragment target, View source) {
    this.target = target;

    View view;
    // The found view is cast for the field and also kept in mouthView so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_mouth, "field 'mImgMouth' and method 'onClick'");
    target.mImgMouth = Utils.castView(view, R.id.img_mouth, "field 'mImgMouth'", ImageView.class);
    mouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, as one handler serves both images.
        target.onClick(p0);
      }
    });
    // The face image follows the same steps, kept in faceView.
    view = Utils.findRequiredView(source, R.id.img_face, "field 'mImgFace' and method 'onClick'");
    target.mImgFace = Utils.castView(view, R.id.img_face, "field 'mImgFace'", ImageView.class);
    faceView = view;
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
    FillInSixFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMouth = null;
    target.mImgFace = null;

    // Both listeners hold the fragment, so they are removed before the views are dropped.
    mouthView.setOnClickListener(null);
    mouthView = null;
    faceView.setOnClickListener(null);
    faceView = null;
  }
}
