/*
 * Connects MedicinalListActivity's search field, title and list fields to et_content, tv_title and
 * rv_item, and nulls them on unbind. When no source view is passed it searches the decor view.
 * Each lookup throws if the id is missing or the view is of another type, so the layout must
 * contain all three views.
 */
package com.ralvidex.guohao.ui.im.doctordata;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MedicinalListActivity_ViewBinding implements Unbinder {
  private MedicinalListActivity target;

  @UiThread
  public MedicinalListActivity_ViewBinding(MedicinalListActivity target) {
    // Without an explicit source view, the lookups run against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicinalListActivity_ViewBinding(MedicinalListActivity target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicinalListActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvItem = null;
    target.mTvTitle = null;
  }
}
