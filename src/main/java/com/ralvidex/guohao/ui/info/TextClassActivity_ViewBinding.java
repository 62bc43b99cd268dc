/*
 * Binds the text-class activity's five view fields to their layout ids and clears them again. The
 * constructor finds each view under the source view and casts it to the field's type. unbind nulls
 * the fields and the stored target, and may run only once per binding.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class TextClassActivity_ViewBinding implements Unbinder {
  private TextClassActivity target;

  @UiThread
  public TextClassActivity_ViewBinding(TextClassActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextClassActivity_ViewBinding(TextClassActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw. The quoted
    // description only names the field in the error message.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.textTitleTv = Utils.findRequiredViewAsType(source, R.id.text_title_tv, "field 'textTitleTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'authorTv'", TextView.class);
    target.textTitleTv2 = Utils.findRequiredViewAsType(source, R.id.text_title_tv2, "field 'textTitleTv2'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextClassActivity target = this.target;
    // Calling unbind again after bindings are cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity's view fields are null, so they must not be used again.
    target.headIv = null;
    target.textTitleTv = null;
    target.authorTv = null;
    target.textTitleTv2 = null;
    target.contentTv = null;
  }
}
