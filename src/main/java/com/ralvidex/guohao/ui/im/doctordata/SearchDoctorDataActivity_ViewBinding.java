/*
 * Connects SearchDoctorDataActivity to its layout. The constructor finds each required view by id
 * in source and stores it in the activity's fields. It also sends clicks from six ids to the
 * activity's one onClick. The clickable views are kept here so that unbind can remove their
 * listeners and clear the fields. unbind works only once and throws if it is called again.
 */
package com.ralvidex.guohao.ui.im.doctordata;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class SearchDoctorDataActivity_ViewBinding implements Unbinder {
  private SearchDoctorDataActivity target;

  private View viewTvSearch;

  private View viewTvClear;

  private View viewTvTypeSickPerson;

  private View viewTvTypePrescription;

  private View viewTvTypeMedicinal;

  private View viewTvTypeCase;

  @UiThread
  public SearchDoctorDataActivity_ViewBinding(SearchDoctorDataActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDoctorDataActivity_ViewBinding(final SearchDoctorDataActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    // tv_clear is both a bound field and a click target, so it is found once, cast, and reused for
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onClick'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    viewTvClear = view;
    // The debouncing listener ignores a click that comes before the previous one has reset, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycle_list = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycle_list'", RecyclerView.class);
    target.search_select = Utils.findRequiredViewAsType(source, R.id.search_select, "field 'search_select'", LinearLayout.class);
    // tv_search and the four category views have no field; each is kept only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_sick_person, "method 'onClick'");
    viewTvTypeSickPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_prescription, "method 'onClick'");
    viewTvTypePrescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_medicinal, "method 'onClick'");
    viewTvTypeMedicinal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_case, "method 'onClick'");
    viewTvTypeCase = view;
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
    SearchDoctorDataActivity target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvHistory = null;
    target.mTvClear = null;
    target.recycle_list = null;
    target.search_select = null;

    // Removing the listeners stops these views from keeping the activity alive through the
    // anonymous click classes.
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvTypeSickPerson.setOnClickListener(null);
    viewTvTypeSickPerson = null;
    viewTvTypePrescription.setOnClickListener(null);
    viewTvTypePrescription = null;
    viewTvTypeMedicinal.setOnClickListener(null);
    viewTvTypeMedicinal = null;
    viewTvTypeCase.setOnClickListener(null);
    viewTvTypeCase = null;
  }
}
