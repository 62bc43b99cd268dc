/*
 * initViews loads the user's friends into the contact list. Each select or deselect there updates
 * picked, and tapping the join-type row cycles joinType. The title bar's right text calls
 * createGroup. createGroup builds a GroupCreateInfo from picked and joinType, and on success opens
 * the new group's chat and finishes; on failure it allows another try.
 */
package com.ralvidex.guohao.ui.im.group;

import android.os.Bundle;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorItem;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.tencent.imsdk.TIMConversationType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.base.IUIKitCallBack;
import uikit.component.LineControllerView;
import uikit.modules.chat.ChatGroupHelper;
import uikit.modules.chat.base.ChatInfo;
import uikit.modules.contact.ContactListView;
import uikit.modules.group.info.GroupCreateInfo;
import uikit.modules.group.member.GroupMemberInfo;

/**
 * Starts a group chat: pick friends, choose how others may join, and "创建" makes the IM group of
 * the user and the picked friends, named after them, and opens its chat.
 */
public class StartGroupChatActivity extends BaseActivity {
    /**
     * The array index is the joinType value sent with the group, so the order of these labels must
     * match the join types the IM side expects.
     */
    private static final String[] JOIN_TYPES = {"禁止加群", "需要验证", "自由加入"};
    @Inject
    HttpService httpService;
    @Inject
    UserCache userSession;
    LineControllerView mJoinType;
    ContactListView mContactListView;
    /**
     * Maps friend id to name. A LinkedHashMap keeps pick order, which fixes both the member order
     * and the order of names in the group name; deselecting removes the entry.
     */
    private final Map<String, String> picked = new LinkedHashMap<>();
    private int joinType;
    /**
     * True while a create request is in flight. It is reset only on error, because success
     * finishes the activity.
     */
    private boolean creating;

    @Override
    protected int getLayoutId() {
        return R.layout.act_start_group_chat;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(this::createGroup);
        mJoinType.setName("加群方式");
        mJoinType.setContent(JOIN_TYPES[joinType]);
        // Each tap advances the index 0→1→2→0 and shows the matching label.
        mJoinType.setOnClickListener(v -> mJoinType.setContent(JOIN_TYPES[joinType = (joinType + 1) % JOIN_TYPES.length]));
        mContactListView.setOnSelectChangeListener((contact, selected) -> {
            if (selected) picked.put(contact.getId(), contact.getName());
            else picked.remove(contact.getId());
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        httpService.getMyFriend().compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<List<DoctorItem>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<DoctorItem>> response) {
                        mContactListView.setData(response.getData());
                    }
                });
    }

    private void createGroup() {
        // With nobody picked, the toast shows and no request is made. This check runs before the
        // in-flight guard, so the toast shows even while a request is pending.
        if (picked.isEmpty()) {
            showToast("请选择群成员");
            return;
        }
        if (creating) return;
        creating = true;
        GroupCreateInfo info = new GroupCreateInfo();
        info.setGroupType("Private");
        info.setJoinType(joinType);
        // The name joins the user's own name and the picked names with "、", e.g. user "A" who
        // picked "B" then "C" gives "A、B、C".
        info.setGroupName(userSession.getName() + "、" + String.join("、", picked.values()));
        for (String id : picked.keySet()) {
            GroupMemberInfo member = new GroupMemberInfo();
            member.setAccount(id);
            info.getMembers().add(member);
        }
        ChatGroupHelper.createGroup(info, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                // The success data's string form is used as the new group's id for the chat.
                chatInfo.setId(data.toString());
                chatInfo.setChatName(info.getGroupName());
                ChatActivity.startChatActivity(context, chatInfo);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Clearing the flag lets the user tap create again after a failure.
                creating = false;
                showToast("创建群聊失败：" + errMsg);
            }
        });
    }
}
