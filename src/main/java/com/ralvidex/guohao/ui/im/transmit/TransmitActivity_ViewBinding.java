/*
 * Binds TransmitActivity's edit text, list and new-chat link to its fields by view id, and clears
 * those fields on unbind.
 */
package com.ralvidex.guohao.ui.im.transmit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class TransmitActivity_ViewBinding implements Unbinder {
  private TransmitActivity target;

  @UiThread
  public TransmitActivity_ViewBinding(TransmitActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransmitActivity_ViewBinding(TransmitActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is absent or the view has a
    // different type.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.new_chat = Utils.findRequiredViewAsType(source, R.id.new_chat, "field 'new_chat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransmitActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvItem = null;
    target.new_chat = null;
  }
}
