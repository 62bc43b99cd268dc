/*
 * Binds the group_button view of MinePostBaseListActivity to its groupButton field, looking it up
 * under the decor view when only the activity is given. The lookup throws if the view is missing
 * or of another class, and unbind clears the field and throws on a second call.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.GroupButtonView;

public class MinePostBaseListActivity_ViewBinding implements Unbinder {
  private MinePostBaseListActivity target;

  @UiThread
  public MinePostBaseListActivity_ViewBinding(MinePostBaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    MinePostBaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupButton = null;
  }

  @UiThread
  public MinePostBaseListActivity_ViewBinding(MinePostBaseListActivity target, View source) {
    this.target = target;

    target.groupButton = Utils.findRequiredViewAsType(source, R.id.group_button, "field 'groupButton'", GroupButtonView.class);
  }
}
