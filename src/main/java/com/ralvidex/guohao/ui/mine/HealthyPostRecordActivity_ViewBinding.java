/*
 * Looks up the three required views of HealthyPostRecordActivity in a view tree and stores them in
 * the activity's fields, then sets those fields back to null on unbind. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set.
 */
package com.ralvidex.guohao.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.imageview.PreviewImageView;

public class HealthyPostRecordActivity_ViewBinding implements Unbinder {
  private HealthyPostRecordActivity target;

  @UiThread
  public HealthyPostRecordActivity_ViewBinding(HealthyPostRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyPostRecordActivity_ViewBinding(HealthyPostRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // only labels that error.
    target.previewImageContent = Utils.findRequiredViewAsType(source, R.id.preview_image_content, "field 'previewImageContent'", PreviewImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthyPostRecordActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImageContent = null;
    target.etTitle = null;
    target.etDesc = null;
  }
}
