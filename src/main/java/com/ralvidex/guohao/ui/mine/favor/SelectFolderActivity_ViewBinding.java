/*
 * Butter Knife binding that finds the rv_item RecyclerView under the given root, assigns it to
 * SelectFolderActivity.rvItem, and nulls that field on unbind. The single-argument constructor
 * searches the activity's window decor view.
 */
package com.ralvidex.guohao.ui.mine.favor;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class SelectFolderActivity_ViewBinding implements Unbinder {
  private SelectFolderActivity target;

  @UiThread
  public SelectFolderActivity_ViewBinding(SelectFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFolderActivity_ViewBinding(SelectFolderActivity target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFolderActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
  }
}
