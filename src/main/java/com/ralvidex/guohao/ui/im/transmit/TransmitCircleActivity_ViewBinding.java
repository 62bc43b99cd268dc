/*
 * Fills TransmitCircleActivity's three @BindView fields by view id, and unbind nulls them again.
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

public class TransmitCircleActivity_ViewBinding implements Unbinder {
  private TransmitCircleActivity target;

  @UiThread
  public TransmitCircleActivity_ViewBinding(TransmitCircleActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransmitCircleActivity_ViewBinding(TransmitCircleActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, naming the quoted field.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.new_chat = Utils.findRequiredViewAsType(source, R.id.new_chat, "field 'new_chat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransmitCircleActivity target = this.target;
    // Nulling target makes a second unbind throw, and the field writes below then drop the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvItem = null;
    target.new_chat = null;
  }
}
