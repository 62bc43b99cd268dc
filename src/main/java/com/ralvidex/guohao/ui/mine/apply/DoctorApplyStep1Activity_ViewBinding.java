/*
 * Binds the views of the first doctor-application screen into DoctorApplyStep1Activity, and undoes
 * that binding later. The constructor finds each view by id under a root view and stores it in the
 * activity's matching field. For seven clickable views it installs a debouncing listener that
 * forwards to the activity's one onClick(View), so the activity must tell them apart by the view
 * it receives. This object keeps its own references to those clickable views so that unbind() can
 * detach their listeners. Bind after the layout is inflated, and call unbind() no more than once.
 */
package com.ralvidex.guohao.ui.mine.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class DoctorApplyStep1Activity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private DoctorApplyStep1Activity target;

  /**
   * The clickable views are held here as well as in the activity. This lets unbind() clear their
   * listeners after the activity's fields have already been set to null.
   */
  private View etGoodAtView;

  private View etSexView;

  private View etLocalView;

  private View etAddressView;

  private View etTimeView;

  private View tvGetCodeView;

  private View nextTvView;

  @UiThread
  public DoctorApplyStep1Activity_ViewBinding(DoctorApplyStep1Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. If it is not, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorApplyStep1Activity_ViewBinding(final DoctorApplyStep1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing under source or the
    // view is not of the given class. The quoted text only names the member in that error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    target.etDistribution = Utils.findRequiredViewAsType(source, R.id.et_distribution, "field 'etDistribution'", EditText.class);
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
    target.etProfessional = Utils.findRequiredViewAsType(source, R.id.et_professional, "field 'etProfessional'", EditText.class);
    // For a view that is both a field and a click target, it is looked up once, cast for the
    // field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.et_good_at, "field 'etGoodAt' and method 'onClick'");
    target.etGoodAt = Utils.castView(view, R.id.et_good_at, "field 'etGoodAt'", TextView.class);
    etGoodAtView = view;
    // After one click is accepted, DebouncingOnClickListener ignores further clicks until a task
    // posted to the main thread enables it again. That flag is shared by every such listener, so a
    // fast double tap here, or a quick tap on another bound view, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.etReferrerTelephone = Utils.findRequiredViewAsType(source, R.id.et_referrer_telephone, "field 'etReferrerTelephone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'onClick'");
    target.etSex = Utils.castView(view, R.id.et_sex, "field 'etSex'", TextView.class);
    etSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_local, "field 'etLocal' and method 'onClick'");
    target.etLocal = Utils.castView(view, R.id.et_local, "field 'etLocal'", TextView.class);
    etLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onClick'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextView.class);
    etAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'onClick'");
    target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", TextView.class);
    etTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The code button and the code input are bound to snake_case fields, unlike the fields above.
    // The names assigned must match the activity's field names exactly.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.no_phone_ll = Utils.findRequiredViewAsType(source, R.id.no_phone_ll, "field 'no_phone_ll'", LinearLayout.class);
    // next_tv has no field in the activity and is bound only for clicks, so nextTvView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onClick'");
    nextTvView = view;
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
    DoctorApplyStep1Activity target = this.target;
    // Checking target and then clearing it makes unbind() one-shot: a second call sees null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its hold on the layout's views.
    target.etName = null;
    target.etPhone = null;
    target.etMail = null;
    target.etDistribution = null;
    target.etRoom = null;
    target.etProfessional = null;
    target.etGoodAt = null;
    target.etIntro = null;
    target.etReferrerTelephone = null;
    target.etSex = null;
    target.etLocal = null;
    target.etAddress = null;
    target.etTime = null;
    target.tv_get_code = null;
    target.et_code = null;
    target.no_phone_ll = null;

    // Removing each listener releases the anonymous class, which had captured the final target and
    // so kept the activity reachable from the view.
    etGoodAtView.setOnClickListener(null);
    etGoodAtView = null;
    etSexView.setOnClickListener(null);
    etSexView = null;
    etLocalView.setOnClickListener(null);
    etLocalView = null;
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    etTimeView.setOnClickListener(null);
    etTimeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
  }
}
