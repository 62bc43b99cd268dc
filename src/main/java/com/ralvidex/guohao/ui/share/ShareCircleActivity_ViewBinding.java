/*
 * ButterKnife binding that finds publish_input and title_tv in the activity's view tree, assigns
 * them to its fields, and nulls them again on unbind.
 */
package com.ralvidex.guohao.ui.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ShareCircleActivity_ViewBinding implements Unbinder {
  private ShareCircleActivity target;

  @UiThread
  public ShareCircleActivity_ViewBinding(ShareCircleActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCircleActivity_ViewBinding(ShareCircleActivity target, View source) {
    this.target = target;

    target.publishInput = Utils.findRequiredViewAsType(source, R.id.publish_input, "field 'publishInput'", EditText.class);
    // findRequiredViewAsType throws when a view is absent or has another type, and the error
    // message names the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCircleActivity target = this.target;
    // Unbinding works only once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishInput = null;
    target.titleTv = null;
  }
}
