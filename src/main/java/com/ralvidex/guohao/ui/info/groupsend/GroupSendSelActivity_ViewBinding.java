/*
 * Connects GroupSendSelActivity to its layout. The constructor looks up three views by id, stores
 * them in the activity's fields, and wires the tv_next view to the activity's onClick through a
 * debouncing listener. unbind reverses this by clearing the fields and the listener, and it can
 * succeed only once.
 */
package com.ralvidex.guohao.ui.info.groupsend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

import uikit.modules.contact.ContactListView;

public class GroupSendSelActivity_ViewBinding implements Unbinder {
  private GroupSendSelActivity target;

  private View sendView;

  @UiThread
  public GroupSendSelActivity_ViewBinding(GroupSendSelActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSendSelActivity_ViewBinding(final GroupSendSelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string only names the field in that error.
    target.mContactListView = Utils.findRequiredViewAsType(source, R.id.group_create_member_list, "field 'mContactListView'", ContactListView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    sendView = view;

    // Debouncing ignores further clicks until the main thread resets it, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSendSelActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactListView = null;
    target.mEtContent = null;
    target.mTvCount = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
