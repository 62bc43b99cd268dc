package com.ralvidex.guohao.ui.im.chat;

import android.view.View;

import androidx.annotation.d1;
import androidx.annotation.i_2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

import uikit.modules.chat.ChatLayout;

/**
 * Binds only mChatLayout. R.id.chat_layout must exist in the fragment's view, or the constructor
 * throws.
 */
public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment target;

    @d1
    public ChatFragment_ViewBinding(ChatFragment target, View source) {
        this.target = target;

        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
    }

    @Override
    @i_2
    public void unbind() {
        // Unbinding works only once. A second call throws.
        ChatFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mChatLayout = null;
    }
}
