/*
 * Binds SickPersonListActivity's text field and list by id from source, and each lookup throws if
 * its view is missing or of another type. unbind sets both fields to null and throws if it is
 * called a second time. No click handlers are bound here.
 */
package com.ralvidex.guohao.ui.im.doctordata;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class SickPersonListActivity_ViewBinding implements Unbinder {
  private SickPersonListActivity target;

  @UiThread
  public SickPersonListActivity_ViewBinding(SickPersonListActivity target) {
    // Takes the views from the window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SickPersonListActivity_ViewBinding(SickPersonListActivity target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SickPersonListActivity target = this.target;
    // Guards against a repeated unbind; the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvItem = null;
  }
}
