/*
 * Answers the forward popup's two choices for a ChatFragment. Either choice opens TransmitActivity
 * when the fragment has at least one selected message; otherwise it shows a toast asking the user
 * to select messages.
 */
package com.ralvidex.guohao.ui.im.chat;

import com.ralvidex.guohao.ui.im.transmit.TransmitActivity;
import com.ralvidex.guohao.view.popup.TransmitPopup;

class ForwardClickHandler implements TransmitPopup.OnTransmitListener {

    final ChatFragment fragment;

    ForwardClickHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTransmit() {
        if (fragment.selectedMessages.size() > 0) {
            TransmitActivity.start(fragment);
        } else {
            fragment.showToast("请选择消息");
        }
    }

    @Override
    public void onAllTransmit() {
        // Only the merge choice sets mergeForwardMode, and it does so before checking the
        // selection; onSingleTransmit leaves the flag as it is.
        fragment.mergeForwardMode = true;
        if (fragment.selectedMessages.size() > 0) {
            TransmitActivity.start(fragment);
        } else {
            fragment.showToast("请选择消息");
        }
    }
}
