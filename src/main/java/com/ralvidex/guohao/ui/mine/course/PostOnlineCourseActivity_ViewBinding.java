/*
 * Attaches PostOnlineCourseActivity to its layout: the constructor fills 21 view fields and gives
 * seven views a click listener that forwards to the activity's single onClick(View). Of those
 * seven, et_time, tv_submit and et_file are also stored in fields, while post_photo and the three
 * ll_select rows are bound only for their clicks. The View fields here keep each clicked view, so
 * unbind can remove its listener after nulling the activity's fields.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class PostOnlineCourseActivity_ViewBinding implements Unbinder {
  private PostOnlineCourseActivity target;

  /**
   * Held only so unbind can clear this view's listener; the activity's own field is nulled
   * separately.
   */
  private View etTimeView;

  private View tvSubmitView;

  private View etFileView;

  private View postPhotoView;

  private View llSelect1View;

  private View llSelect2View;

  private View llSelect3View;

  /**
   * Looks views up under the window's decor view, so setContentView must have run first.
   */
  @UiThread
  public PostOnlineCourseActivity_ViewBinding(PostOnlineCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    PostOnlineCourseActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running after unbind must not touch
    // them.
    target.etTitle = null;
    target.etContent = null;
    target.rlCategories = null;
    target.etDate = null;
    target.etPrice = null;
    target.etTime = null;
    target.tvSubmit = null;
    target.backIv = null;
    target.existTv = null;
    target.selectIg1 = null;
    target.selectIg2 = null;
    target.selectIg3 = null;
    target.tvSelect1 = null;
    target.tvSelect2 = null;
    target.tvSelect3 = null;
    target.etIntro = null;
    target.llType1 = null;
    target.etFile = null;
    target.llType2 = null;
    target.llType3 = null;
    target.class_type_ll = null;

    // Listeners are removed so the views stop calling back into the activity.
    etTimeView.setOnClickListener(null);
    etTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    etFileView.setOnClickListener(null);
    etFileView = null;
    postPhotoView.setOnClickListener(null);
    postPhotoView = null;
    llSelect1View.setOnClickListener(null);
    llSelect1View = null;
    llSelect2View.setOnClickListener(null);
    llSelect2View = null;
    llSelect3View.setOnClickListener(null);
    llSelect3View = null;
  }

  @UiThread
  public PostOnlineCourseActivity_ViewBinding(final PostOnlineCourseActivity target, View source) {
    this.target = target;

    View view;
    // These are plain fields; each lookup throws if the id is absent or the view is not of the
    // given class.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rlCategories = Utils.findRequiredViewAsType(source, R.id.rl_categories, "field 'rlCategories'", RecyclerView.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'etDate'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // et_time is stored as a TextView and made clickable, so a tap on it reaches onClick with this
    // view's id.
    view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'onClick'");
    target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", TextView.class);
    etTimeView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is
    // pending in the same main-thread pass, so a fast double tap across these views fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_submit gets the same listener type, so a submit tap also goes through the debounce.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_iv and exist_tv get fields but no listener here.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.existTv = Utils.findRequiredViewAsType(source, R.id.exist_tv, "field 'existTv'", TextView.class);
    target.selectIg1 = Utils.findRequiredViewAsType(source, R.id.select_ig_1, "field 'selectIg1'", ImageView.class);
    target.selectIg2 = Utils.findRequiredViewAsType(source, R.id.select_ig_2, "field 'selectIg2'", ImageView.class);
    target.selectIg3 = Utils.findRequiredViewAsType(source, R.id.select_ig_3, "field 'selectIg3'", ImageView.class);
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select_1, "field 'tvSelect1'", TextView.class);
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select_2, "field 'tvSelect2'", TextView.class);
    target.tvSelect3 = Utils.findRequiredViewAsType(source, R.id.tv_select_3, "field 'tvSelect3'", TextView.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    // The ll_type1, ll_type2, ll_type3 and class_type_ll layouts are bound as fields with no
    // listener.
    target.llType1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'llType1'", LinearLayout.class);
    // Like et_time, et_file is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.et_file, "field 'etFile' and method 'onClick'");
    target.etFile = Utils.castView(view, R.id.et_file, "field 'etFile'", TextView.class);
    etFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    target.llType3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'llType3'", LinearLayout.class);
    target.class_type_ll = Utils.findRequiredViewAsType(source, R.id.class_type_ll, "field 'class_type_ll'", LinearLayout.class);
    // post_photo has no field; only its view is kept, through postPhotoView, so its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.post_photo, "method 'onClick'");
    postPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three select rows share the one onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_select_1, "method 'onClick'");
    llSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_2, "method 'onClick'");
    llSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_3, "method 'onClick'");
    llSelect3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
