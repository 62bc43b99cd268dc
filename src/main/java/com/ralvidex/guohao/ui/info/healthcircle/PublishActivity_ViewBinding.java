/*
 * Connects PublishActivity's bound fields to views found under a source view and sends taps on the
 * image data group to the activity's onClick through a debouncing listener. The one-argument
 * constructor uses the activity window's decor view as the source. unbind clears the fields and
 * the listener, and a second call throws.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.imageview.PreviewImageView;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View imageDataGroupView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    target.mInputContent = Utils.findRequiredViewAsType(source, R.id.publish_input, "field 'mInputContent'", EditText.class);
    target.mPreviewImageView = Utils.findRequiredViewAsType(source, R.id.preview_image_content, "field 'mPreviewImageView'", PreviewImageView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'mIvUserImage'", ImageView.class);
    // A missing view fails here, naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.image_data_group, "field 'mImageDataGroup' and method 'onClick'");
    target.mImageDataGroup = Utils.castView(view, R.id.image_data_group, "field 'mImageDataGroup'", RelativeLayout.class);
    imageDataGroupView = view;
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
    PublishActivity target = this.target;
    // A null target means unbind already ran, so repeating it throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputContent = null;
    target.mPreviewImageView = null;
    target.mIvUserImage = null;
    target.mImageDataGroup = null;

    // Removing the listener stops later taps from calling into the released activity.
    imageDataGroupView.setOnClickListener(null);
    imageDataGroupView = null;
  }
}
