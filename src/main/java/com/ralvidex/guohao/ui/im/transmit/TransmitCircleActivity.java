/*
 * Picks recent conversations as forward targets, either by one tap or by selecting several.
 * ConversationManager supplies the conversations, and ids containing "admin" are dropped. A plain
 * tap outside select mode posts a SendFriendMessageEvent with that one conversation and closes.
 * The title bar's right text turns checkboxes on or off, and once a row is checked it sends one
 * event covering every checked row. The new_chat link starts NewChatActivity, and a RESULT_OK
 * coming back from it closes this screen too.
 */
package com.ralvidex.guohao.ui.im.transmit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.imsdk.TIMConversationType;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.SendFriendMessageEvent;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.view.gh.GHTitleBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import uikit.base.CameraCallback;
import uikit.modules.chat.base.CallInfo;
import uikit.modules.conversation.ConversationProvider;

/**
 * 转发
 */


public class TransmitCircleActivity extends BaseActivity {
    public static final String CHAT_INFO_KEY = "chatInfo";
    /**
     * The request code that onActivityResult checks for to detect the NewChatActivity result.
     */
    private static final int REQUEST_NEW_CHAT = 0x56;
    @Inject
    UserCache chatRepository;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    @BindView(R.id.new_chat)
    TextView new_chat;
    private TransmitConversationAdapter adapter;
    private List<uikit.modules.conversation.base.ConversationInfo> conversations;
    /**
     * The send branch needs both flags: isSelectMode shows checkboxes, and hasSelection records
     * that at least one row is ticked.
     */
    private boolean isSelectMode = false;
    private boolean hasSelection = false;

    /**
     * Starts this screen so that its result goes back to the given activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TransmitCircleActivity.class);
        activity.startActivityForResult(intent, 0x109);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_transmit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The success callback writes into conversations and notifies adapter, so both must
        // already exist from setupAdapter when it runs.
        loadConversations();

        new_chat.setOnClickListener(v -> startActivityForResult(new Intent(context, NewChatActivity.class),REQUEST_NEW_CHAT));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setupAdapter();

        titleBar.setOnTitleRightTextClickListener(new GHTitleBar.OnTitleRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                // Sending requires select mode plus a checked row.
                if (hasSelection && isSelectMode) {
                    List<CallInfo> callInfos = new ArrayList<>();
                    for (uikit.modules.conversation.base.ConversationInfo conversation :
                            conversations) {
                        // Only ticked rows are collected, kept in list order, so three ticked rows
                        // give three CallInfo entries.
                        if (conversation.isChecked()) {
                            boolean isGroup = conversation.isGroup();
                            CallInfo info = new CallInfo();
                            info.setId(conversation.getId());
                            if (conversation.getId().startsWith("GROUP")) {
                                // Only ids starting with "GROUP" get the Group type, while the
                                // group flag comes separately from conversation.isGroup().
                                info.setType(TIMConversationType.Group);
                            }
                            info.setGroup(isGroup);
                            callInfos.add(info);
                        }
                    }
                    EventBus.getDefault().post(new SendFriendMessageEvent(callInfos));
                    finish();
                } else {
                    // Without a ticked row, the press only switches select mode. Leaving it makes
                    // rows unselectable, and entering it makes them selectable and sets the label
                    // to 发送.
                    if (isSelectMode) {
                        for (int i = 0; i < conversations.size(); i++) {
                            conversations.get(i).setSelectable(false);
                        }
                        titleBar.setRightText("取消");
                        isSelectMode = false;
                    } else {
                        for (int i = 0; i < conversations.size(); i++) {
                            conversations.get(i).setSelectable(true);
                        }
                        titleBar.setRightText("发送");
                        isSelectMode = true;
                    }
                }
                // Runs after either branch so the rows redraw with the current selectable and
                // checked flags.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupAdapter() {
        // This instance is passed to the adapter and later refilled in place by loadConversations.
        conversations = new ArrayList<>();
        mRvItem.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TransmitConversationAdapter(conversations);
        adapter.setOnItemClickListener((baseAdapter, view, pos) -> {
            List<CallInfo> callInfos = new ArrayList<>();
            // A plain row tap does nothing while select mode is on.
            if (!isSelectMode) {
                uikit.modules.conversation.base.ConversationInfo conversation = (uikit.modules.conversation.base.ConversationInfo) adapter.getData().get(pos);
                boolean isGroup = conversation.isGroup();
                CallInfo info = new CallInfo();
                info.setId(conversation.getId());
                if (conversation.getId().startsWith("GROUP")) {
                    info.setType(TIMConversationType.Group);
                }
                info.setGroup(isGroup);
                callInfos.add(info);
                EventBus.getDefault().post(new SendFriendMessageEvent(callInfos));
                finish();
            }
        });
        adapter.setClickListener(new TransmitConversationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                ((CheckBox) view).setChecked(!(conversations.get(pos).isChecked()));
                // The checkbox was just set from the old stored value, and flipping the stored
                // value here makes the two agree.
                conversations.get(pos).setChecked(!(conversations.get(pos).isChecked()));
                if (conversations.get(pos).isChecked()) {
                    hasSelection = true;
                    titleBar.setRightText("发送");
                } else {
                    // After an uncheck, hasSelection is rebuilt by scanning every row. With one
                    // row checked and then unchecked, it becomes false and the label turns to 取消.
                    hasSelection = false;
                    for (uikit.modules.conversation.base.ConversationInfo conversation : conversations) {
                        if (conversation.isChecked()) {
                            hasSelection = true;
                            break;
                        }
                    }
                    if (hasSelection) {
                        titleBar.setRightText("发送");
                    } else {
                        titleBar.setRightText("取消");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        mRvItem.setAdapter(adapter);
    }

    @Override
    protected void injectComponent(ActivityComponent mActivityComponent) {
        mActivityComponent.inject(this);
    }

    public void loadConversations() {
        uikit.modules.conversation.ConversationManager.getInstance().loadConversation(new CameraCallback() {
            @Override
            public void onSuccess(Object data) {
                // Clearing first means that a reload replaces the rows instead of adding to them.
                conversations.clear();
                List<uikit.modules.conversation.base.ConversationInfo> list = ((ConversationProvider) data).getDataSource();
                for (int i = 0; i < list.size(); i++) {
                    // Filters out any conversation whose id contains "admin" at any position.
                    if (!list.get(i).getId().contains("admin")) {
                        conversations.add(list.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String module, int errorCode, String errorMessage) {
                // On failure the current rows stay unchanged and a toast reports it.
                showToast("加载最近消息失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NewChatActivity returns RESULT_OK after posting its event, so this screen closes as
        // well. Any other result leaves it open.
        if (requestCode == REQUEST_NEW_CHAT && resultCode == RESULT_OK) {
            finish();
        }
    }
}
