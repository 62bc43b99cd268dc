/*
 * Binds the views of the second doctor-application screen into DoctorApplyStep2Activity: an input
 * field, three images, two preview image views, two layouts and five click targets. Every click
 * target forwards to the activity's one onClick(View) through a debouncing listener, so the
 * activity must branch on the view it is given. unbind() sets the activity's view fields to null,
 * detaches the listeners and works only once.
 */
package com.ralvidex.guohao.ui.mine.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.imageview.PreviewImageView;

public class DoctorApplyStep2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a repeated unbind() call is detected and rejected.
   */
  private DoctorApplyStep2Activity target;

  private View headIvView;

  private View selectPhoto1View;

  private View selectPhoto2View;

  private View selectPhoto3View;

  private View finishTvView;

  @UiThread
  public DoctorApplyStep2Activity_ViewBinding(DoctorApplyStep2Activity target) {
    // Searches from the decor view, so setContentView must already have run on the activity, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorApplyStep2Activity_ViewBinding(final DoctorApplyStep2Activity target, View source) {
    this.target = target;

    View view;
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    // head_iv is both an ImageView field and a click target. It is found once and then used for
    // the cast and for the listener.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'head_iv' and method 'onClick'");
    target.head_iv = Utils.castView(view, R.id.head_iv, "field 'head_iv'", ImageView.class);
    headIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // PreviewImageView is the app's own view class, so the cast succeeds only if the layout
    // declares that exact type or a subclass of it.
    target.previewImageContent1 = Utils.findRequiredViewAsType(source, R.id.preview_image_content1, "field 'previewImageContent1'", PreviewImageView.class);
    target.previewImageContent2 = Utils.findRequiredViewAsType(source, R.id.preview_image_content2, "field 'previewImageContent2'", PreviewImageView.class);
    target.llLabel1 = Utils.findRequiredViewAsType(source, R.id.ll_label1, "field 'llLabel1'", LinearLayout.class);
    target.llLabel2 = Utils.findRequiredViewAsType(source, R.id.ll_label2, "field 'llLabel2'", LinearLayout.class);
    // The three photo pickers are click targets only and have no fields in the activity, so their
    // only references are the fields of this object.
    view = Utils.findRequiredView(source, R.id.select_photo1, "method 'onClick'");
    selectPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_photo2, "method 'onClick'");
    selectPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_photo3, "method 'onClick'");
    selectPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // finish_tv also reaches the shared onClick. A quick second tap is ignored because the
    // debounce flag is shared across these listeners.
    view = Utils.findRequiredView(source, R.id.finish_tv, "method 'onClick'");
    finishTvView = view;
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
    DoctorApplyStep2Activity target = this.target;
    // A second unbind() throws IllegalStateException rather than clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.head_iv = null;
    target.previewImageContent1 = null;
    target.previewImageContent2 = null;
    target.llLabel1 = null;
    target.llLabel2 = null;

    // Listeners are removed through the views kept in this object, so this works even though the
    // activity's head_iv field has just been set to null.
    headIvView.setOnClickListener(null);
    headIvView = null;
    selectPhoto1View.setOnClickListener(null);
    selectPhoto1View = null;
    selectPhoto2View.setOnClickListener(null);
    selectPhoto2View = null;
    selectPhoto3View.setOnClickListener(null);
    selectPhoto3View = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
  }
}
