/*
 * ButterKnife view binding for PostGainActivity: the constructor looks up the title field, content
 * field and photo preview by id in the given view and stores them in the activity's fields, and
 * unbind clears them again. findRequiredViewAsType fails when a view is missing or of the wrong
 * type.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.imageview.PreviewImageView;

public class PostGainActivity_ViewBinding implements Unbinder {
  private PostGainActivity target;

  @UiThread
  public PostGainActivity_ViewBinding(PostGainActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostGainActivity_ViewBinding(PostGainActivity target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.previewImageContent = Utils.findRequiredViewAsType(source, R.id.preview_image_content, "field 'previewImageContent'", PreviewImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostGainActivity target = this.target;
    // unbind may run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.previewImageContent = null;
  }
}
