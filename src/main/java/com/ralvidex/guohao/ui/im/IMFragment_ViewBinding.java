/*
 * Connects IMFragment to its inflated layout: it finds the two panels, the conversation list and
 * the empty panel by id and assigns them to the fragment's fields. It routes taps on the login,
 * hospital and share views to IMFragment.onClick through debouncing listeners. unbind reverses all
 * of this, and a second call throws IllegalStateException.
 */
package com.ralvidex.guohao.ui.im;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

import uikit.modules.conversation.ConversationListLayout;

public class IMFragment_ViewBinding implements Unbinder {
  private IMFragment target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View viewBtnLogin;

  private View viewBtnHospital;

  private View viewShareMember;

  @UiThread
  public IMFragment_ViewBinding(IMFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type,
    // naming the field in the message.
    target.mLlNologin = Utils.findRequiredViewAsType(source, R.id.ll_nologin, "field 'mLlNologin'", LinearLayout.class);
    target.mConversationList = Utils.findRequiredViewAsType(source, R.id.conversation_list, "field 'mConversationList'", ConversationListLayout.class);
    target.llNoChatting = Utils.findRequiredViewAsType(source, R.id.ll_no_chatting, "field 'llNoChatting'", LinearLayout.class);
    target.llConversation = Utils.findRequiredViewAsType(source, R.id.conversation_ll, "field 'llConversation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hospital, "method 'onClick'");
    viewBtnHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_member_ll, "method 'onClick'");
    viewShareMember = view;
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
    IMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mLlNologin = null;
    target.mConversationList = null;
    target.llNoChatting = null;
    target.llConversation = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnHospital.setOnClickListener(null);
    viewBtnHospital = null;
    viewShareMember.setOnClickListener(null);
    viewShareMember = null;
  }
}
