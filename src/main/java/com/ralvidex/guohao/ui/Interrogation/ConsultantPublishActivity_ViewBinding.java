/*
 * Binds ConsultantPublishActivity's form views by id and sends clicks on the address field and the
 * submit button to the activity's single onClick(View). The clickable views are kept so that
 * unbind can remove their listeners; unbind also nulls the fields and can run only once.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ConsultantPublishActivity_ViewBinding implements Unbinder {
  private ConsultantPublishActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View addressClickView;

  private View submitClickView;

  @UiThread
  public ConsultantPublishActivity_ViewBinding(ConsultantPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultantPublishActivity_ViewBinding(final ConsultantPublishActivity target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.rvFields = Utils.findRequiredViewAsType(source, R.id.rv_fields, "field 'rvFields'", RecyclerView.class);
    View view;
    // et_address is looked up once and used both as the etAddress field, cast to TextView, and as
    // a click target.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onClick'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextView.class);
    addressClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, and onClick receives the clicked view so it can tell the address field from the
    // submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbAddress = Utils.findRequiredViewAsType(source, R.id.cb_address, "field 'cbAddress'", CheckBox.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'pic_list'", RecyclerView.class);
    target.add_pic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'add_pic'", ImageView.class);
    // btn_submit has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etDesc = null;
    target.rvFields = null;
    target.etAddress = null;
    target.cbAddress = null;
    target.pic_list = null;
    target.add_pic = null;

    // Removing the listeners drops their references to target, which would otherwise keep the
    // activity reachable from its views.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
