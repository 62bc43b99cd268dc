/*
 * Lets the user pick friends from a contact list and send one typed text to each of them as
 * separate one-to-one messages. initViews fetches the friend list from the server and fills the
 * list view. initData wires a selection listener that mirrors the checked contacts into
 * selectedMembers. The send button reads selectedMembers and the text box at tap time, sends one
 * message per member, then closes the screen without waiting for any send result.
 */
package com.ralvidex.guohao.ui.info.groupsend;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorItem;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import uikit.modules.message.MessageInfoUtil;

import uikit.modules.contact.ContactItem;
import uikit.modules.contact.ContactListView;
import uikit.modules.group.member.GroupMemberInfo;

public class GroupSendSelActivity extends BaseActivity {

    @BindView(R.id.group_create_member_list)
    ContactListView mContactListView;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    /**
     * Accounts of the currently checked contacts, in the order they were checked. Only the account
     * field of each entry is set, and this list is the sole input the send button uses to pick
     * recipients.
     */
    private ArrayList<GroupMemberInfo> selectedMembers = new ArrayList<>();



    @Inject
    HttpService httpService;

    @Inject
    UserCache cacheHelper;

    /**
     * Needs mContactListView to be bound already, because it registers the listener on it straight
     * away.
     */
    private void init(){
    // Keeps selectedMembers in step with the checked contacts
    mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangeListener() {
        @Override
        public void onSelectChange(ContactItem contact, boolean selected) {
            if (selected) {
                GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                groupMemberInfo.setAccount(contact.getId());
                selectedMembers.add(groupMemberInfo);
            } else {
                // Walks backwards so that removing index i does not shift entries still to be
                // checked. Every entry with a matching account is removed, so duplicates go too.
                // Example: with accounts [a, b, a], unchecking a removes index 2 and then index 0,
                // leaving [b].
                for (int i = selectedMembers.size() - 1; i >= 0; i--) {
                    if (selectedMembers.get(i).getAccount().equals(contact.getId()))
                        selectedMembers.remove(i);
                }
            }
        }
    });
}


    @Override
    protected int getLayoutId() {
        return R.layout.act_groupsendsel;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The subscription is disposed when the screen is destroyed through bindUntilDestroy, so a
        // reply that arrives after that never reaches the list view.
        httpService.getMyFriend().compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<List<DoctorItem>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<DoctorItem>> doctorItemBaseResponseBean) {
                        // The whole data list from the response is handed to the contact list view
                        // as it is; no filtering happens here.
                        List<DoctorItem> groups = doctorItemBaseResponseBean.getData();
                        mContactListView.setData(groups);
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        init();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }



    /** Sends the text to each picked friend in its own chat. */
    @OnClick(R.id.tv_next)
    public void onClick() {
        // With no members checked, the loop does nothing and the screen still closes. The text is
        // read again and a new message is built for each member. The null callback means no
        // success or failure is reported back.
        for (GroupMemberInfo member : selectedMembers) {
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, member.getAccount())
                    .sendMessage(MessageInfoUtil.buildTextMessage(mEtContent.getText().toString()).getTIMMessage(), null);
        }
        // Runs straight after the sends are issued, not after they complete.
        finish();
    }
}
