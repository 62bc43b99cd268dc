/*
 * Lets the user forward to one or more recent conversations. loadConversations fills a shared
 * conversations list from ConversationManager and leaves out any id containing "admin". A plain
 * row tap outside select mode posts a SendFriendMessageEvent for that one conversation and
 * finishes. The title bar's right text switches select mode. In select mode, checkbox taps mark
 * rows, and pressing the right text again posts one event with a CallInfo for each checked row.
 * The new_chat link opens NewChatActivity, and this screen finishes when that one returns
 * RESULT_OK.
 */
package com.ralvidex.guohao.ui.im.transmit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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


public class TransmitActivity extends BaseActivity {
    public static final String CHAT_INFO_KEY = "chatInfo";
    /**
     * onActivityResult matches this code to recognise the result coming back from NewChatActivity.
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
     * isSelectMode says whether rows are selectable, and hasSelection says whether at least one
     * row is checked. The right-text handler sends only when both are true.
     */
    private boolean isSelectMode = false;
    private boolean hasSelection = false;

    /**
     * Opens this screen so that its result goes back to the given fragment.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), TransmitActivity.class);
        fragment.startActivityForResult(intent, 0x109);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_transmit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The callback clears and fills conversations and notifies adapter, so setupAdapter must
        // have created both before it fires.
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
                // What a press on the right text does: outside select mode it enters select mode;
                // in select mode with a checked row it sends; in select mode with nothing checked
                // it leaves select mode.
                if (hasSelection && isSelectMode) {
                    List<CallInfo> callInfos = new ArrayList<>();
                    for (uikit.modules.conversation.base.ConversationInfo conversation :
                            conversations) {
                        // Checked rows are collected in list order, so two checked rows give an
                        // event with two CallInfo entries in that order.
                        if (conversation.isChecked()) {
                            boolean isGroup = conversation.isGroup();
                            CallInfo info = new CallInfo();
                            info.setId(conversation.getId());
                            // The type is set to Group only for ids that begin with "GROUP". The
                            // isGroup flag is copied from the conversation separately, so the two
                            // values come from different sources.
                            if (conversation.getId().startsWith("GROUP")) {
                                info.setType(TIMConversationType.Group);
                            }
                            info.setGroup(isGroup);
                            callInfos.add(info);
                        }
                    }
                    EventBus.getDefault().post(new SendFriendMessageEvent(callInfos));
                    finish();
                } else {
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
                // Redraws every row so the checkboxes follow the new selectable flags.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupAdapter() {
        // loadConversations clears and refills this same instance, which is the one passed to the
        // adapter below.
        conversations = new ArrayList<>();
        mRvItem.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TransmitConversationAdapter(conversations);
        adapter.setOnItemClickListener((baseAdapter, view, pos) -> {
            List<CallInfo> callInfos = new ArrayList<>();
            // In select mode a plain row tap does nothing here.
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
                // Flips the stored flag to match the checkbox, which was just set from the old
                // value, so the view and the model agree.
                conversations.get(pos).setChecked(!(conversations.get(pos).isChecked()));
                if (conversations.get(pos).isChecked()) {
                    hasSelection = true;
                    titleBar.setRightText("发送");
                } else {
                    // Unchecking one row can leave others checked, so the flag is recomputed by a
                    // scan. For example, with two rows checked and one then unchecked,
                    // hasSelection stays true and the label stays 发送.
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

    /**
     * Each success clears conversations before refilling it from the provider's data source, so
     * repeated calls do not duplicate rows.
     */
    public void loadConversations() {
        uikit.modules.conversation.ConversationManager.getInstance().loadConversation(new CameraCallback() {
            @Override
            public void onSuccess(Object data) {
                conversations.clear();
                List<uikit.modules.conversation.base.ConversationInfo> list = ((ConversationProvider) data).getDataSource();
                for (int i = 0; i < list.size(); i++) {
                    // Skips any conversation whose id contains "admin" at any position, not only
                    // at the start.
                    if (!list.get(i).getId().contains("admin")) {
                        conversations.add(list.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String module, int errorCode, String errorMessage) {
                // On failure the list is left as it was, which is empty on the first load, and
                // only a toast is shown.
                showToast("加载最近消息失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NewChatActivity sets RESULT_OK after posting its own event, so this screen closes as
        // well. Backing out of the new-chat screen leaves this one open.
        if (requestCode == REQUEST_NEW_CHAT && resultCode == RESULT_OK) {
            finish();
        }
    }
}
