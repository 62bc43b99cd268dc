/*
 * ButterKnife binding that finds the join-type row and the contact list view of
 * StartGroupChatActivity, assigns them to its fields, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. findRequiredViewAsType throws if an id is missing or has the wrong view type, so
 * the layout must contain both ids.
 */
package com.ralvidex.guohao.ui.im.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

import uikit.component.LineControllerView;
import uikit.modules.contact.ContactListView;

public class StartGroupChatActivity_ViewBinding implements Unbinder {
    private StartGroupChatActivity target;

    @UiThread
    public StartGroupChatActivity_ViewBinding(StartGroupChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartGroupChatActivity_ViewBinding(StartGroupChatActivity target, View source) {
        this.target = target;

        target.mJoinType = Utils.findRequiredViewAsType(source, R.id.group_type_join, "field 'mJoinType'", LineControllerView.class);
        target.mContactListView = Utils.findRequiredViewAsType(source, R.id.group_create_member_list, "field 'mContactListView'", ContactListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartGroupChatActivity target = this.target;
        // unbind may run only once; target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJoinType = null;
        target.mContactListView = null;
    }
}
