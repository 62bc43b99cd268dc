/*
 * Handles a successful invite-code request from ModifyUserInfoActivity by saving the code to the
 * activity's userSession, closing the entry dialog, confirming with a toast and hiding the invite
 * row.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.view.View;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.tdialog.TDialog;

class InviteObserver extends MyObserver<BaseResponseBean> {
    final String inviteCode;
    final TDialog dialog;
    final ModifyUserInfoActivity activity;

    InviteObserver(ModifyUserInfoActivity activity,
                          MvpContract.View2 activity2,
                          final String inviteCode,
                          TDialog dialog) {
        // MyObserver receives the second activity argument; the first is kept for its userSession
        // and rl_invent fields.
        super(activity2);
        this.activity = activity;
        this.inviteCode = inviteCode;
        this.dialog = dialog;
    }

    /**
     * Runs on a successful response. The response body is not read; success alone is enough to
     * record the code.
     */
    @Override
    public void onResponse(BaseResponseBean o) {
        // userSession is the UserCache that ModifyUserInfoActivityInjector writes into the
        // activity, so other holders of that cache see the new value.
        activity.userSession.setInvitedBy(inviteCode);
        dialog.dismiss();
        ToastUtils.show("填写邀请人成功");
        // GONE also removes the row from layout, so the rows below it move up.
        activity.rl_invent.setVisibility(View.GONE);
    }
}
