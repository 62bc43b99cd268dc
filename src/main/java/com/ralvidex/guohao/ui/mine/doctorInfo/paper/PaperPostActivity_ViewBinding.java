/*
 * Binds PaperPostActivity's views. The constructor looks up three text fields and the image
 * preview by id in a source view and assigns them to the activity's fields. It also routes clicks
 * on the delete row and the draft row to the activity's onClick. unbind reverses this by nulling
 * those fields and removing both listeners, and it works only once per binding.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.paper;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.imageview.PreviewImageView;

public class PaperPostActivity_ViewBinding implements Unbinder {
  private PaperPostActivity target;

  private View deleteLlView;

  private View noPutLlView;

  @UiThread
  public PaperPostActivity_ViewBinding(PaperPostActivity target) {
    // With only the activity given, lookups run against the window's decor view, so the layout
    // must already be set or a required view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperPostActivity_ViewBinding(final PaperPostActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.previewImageContent = Utils.findRequiredViewAsType(source, R.id.preview_image_content, "field 'previewImageContent'", PreviewImageView.class);
    // Both row views are kept in fields so unbind can detach their listeners.
    // DebouncingOnClickListener drops a rapid repeat click, so a submit is not fired twice.
    view = Utils.findRequiredView(source, R.id.delete_ll, "method 'onClick'");
    deleteLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_put_ll, "method 'onClick'");
    noPutLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperPostActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.previewImageContent = null;

    deleteLlView.setOnClickListener(null);
    deleteLlView = null;
    noPutLlView.setOnClickListener(null);
    noPutLlView = null;
  }
}
