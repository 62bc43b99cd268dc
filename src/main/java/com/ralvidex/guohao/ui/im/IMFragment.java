/*
 * Shows the signed-in user's chat conversation list, or a sign-in prompt when logged out, and
 * swaps in an empty-list panel when there are no conversations. On setup and on login it first
 * fetches the server's pinned-to-top and pinned-to-bottom session ids and hands them to the shared
 * ConversationManager singleton. It then loads the conversations into the adapter, and it reloads
 * them again when the nickname changes. Tapping a conversation works out the other user from the
 * session id and asks the server whether that user is a doctor. It then opens ChatActivity,
 * fetching doctor details first when needed. Long press shows a popup whose pin actions are sent
 * to the server before the local list is reordered, and whose delete action removes the
 * conversation. EventBus events for login, logout and new messages switch which panels are
 * visible.
 */
package com.ralvidex.guohao.ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.mvp.fragment.BaseFragment2;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.bean.FriendDetailBean;
import com.ralvidex.guohao.bean.IMPlacmentBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.eventbus.ChangeNickNameEvent;
import com.ralvidex.guohao.eventbus.GetMessageDataEvent;
import com.ralvidex.guohao.eventbus.OnUserLoginEvent;
import com.ralvidex.guohao.eventbus.RefleshMarketEvent;
import com.ralvidex.guohao.eventbus.onUserLogOutEvent;
import com.ralvidex.guohao.support.ExceptionHandle;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.support.observer.NormalObserver;
import com.ralvidex.guohao.ui.Interrogation.HospitalActivityBase;
import com.ralvidex.guohao.ui.MainActivity;
import com.ralvidex.guohao.ui.act.PhoneLoginActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uikit.utils.PopWindowUtil;

import uikit.base.CameraCallback;
import uikit.component.popmenu.PopupAdapter;
import uikit.component.popmenu.PopupItem;
import uikit.component.popmenu.PopupItemListener;
import uikit.modules.chat.base.ChatInfo;
import uikit.modules.conversation.ConversationListAdapter;
import uikit.modules.conversation.ConversationListData;
import uikit.modules.conversation.ConversationListLayout;
import uikit.modules.conversation.ConversationManager;
import uikit.modules.conversation.base.ConversationInfo;
import uikit.modules.conversation.interfaces.ConversationAdapter;

public class IMFragment extends BaseFragment2 {

    @Inject
    UserCache userCache;
    @Inject
    HttpService httpService;

    @BindView(R.id.ll_nologin)
    LinearLayout mLlNologin;

    @BindView(R.id.conversation_list)
    ConversationListLayout mConversationList;


    @BindView(R.id.ll_no_chatting)
    LinearLayout llNoChatting;

    @BindView(R.id.conversation_ll)
    LinearLayout llConversation;


    /**
     * Root view captured in initView. It is the anchor for the popup, and it posts and cancels the
     * auto-dismiss runnable.
     */
    private View rootView;
    /**
     * Same object as the list adapter. getItem(0) returning null is taken to mean the list is
     * empty, which decides when the empty panel shows.
     */
    private ConversationAdapter conversationAdapter;

    private ListView popupListView;
    private PopupWindow popupWindow;
    private PopupAdapter popupAdapter;
    /**
     * The long-press actions actually shown by showPopupMenu. Their label texts are rewritten in
     * place for each conversation to switch between pin and unpin wording.
     */
    private List<PopupItem> topMenuItems = new ArrayList<>();
    private List<PopupItem> bottomMenuItems = new ArrayList<>();
    /**
     * Closes the current popupWindow. It is posted 10 seconds after a popup opens and removed in
     * onDestroyView.
     */
    private final Runnable dismissPopupRunnable = () -> popupWindow.dismiss();

    /**
     * Set by onConversationClick for the last tapped conversation and read by openDoctorChat. It
     * stays null unless the session id starts with GROUP.
     */
    String groupName;
    String userId;

    @Override
    protected void initView(View view) {
        rootView = view;
        // Subscribes the @Subscribe methods below to login, logout, message and nickname events.
        registerEventBus();

        // Exactly one of the sign-in prompt and the conversation panel is shown, based on the
        // cached login state.
        ViewUtils.setVisible(!userCache.isLoggedIn(), mLlNologin);
        ViewUtils.setVisible(userCache.isLoggedIn(), llConversation);

        // The adapter and menus are set up even when logged out, so a later login only needs
        // loadPlacement.
        initConversationList();
        // Placement has to come first because loadPlacement calls refreshConversations on both
        // success and error.
        if (userCache.isLoggedIn()) loadPlacement();
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_im;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            // Cancels any auto-dismiss still pending from showPopupMenu.
            rootView.removeCallbacks(dismissPopupRunnable);
        }
        super.onDestroyView();
    }


    /**
     * Wires the adapter and the click and long-click handlers, then builds the popup action lists.
     */
    private void initConversationList() {
        ConversationListAdapter listAdapter = new ConversationListAdapter(getActivity());
        conversationAdapter = listAdapter;
        mConversationList.setAdapter(listAdapter);
        mConversationList.setOnItemClickListener(this::onConversationClick);
        mConversationList.setOnItemLongClickListener(this::onConversationLongClick);
        initTopMenuItems();
        initBottomMenuItems();
    }

    /**
     * Builds three actions in display order: top pin or unpin, bottom pin or unpin, and delete.
     * Order matters because showPopupMenu maps the clicked row index straight into topMenuItems.
     */
    private void initTopMenuItems() {
        List<PopupItem> items = new ArrayList<>();

        PopupItem topItem = new PopupItem();
        topItem.setText(getResources().getString(R.string.chat_top));
        topItem.setListener(new PopupItemListener() {
            @Override
            public void onActionClick(int position, Object data) {
                pinToTop(position, (ConversationInfo) data);
            }
        });
        items.add(topItem);

        PopupItem bottomItem = new PopupItem();
        bottomItem.setListener(new PopupItemListener() {
            @Override
            public void onActionClick(int position, Object data) {
                pinToBottom(position, (ConversationInfo) data);
            }
        });
        bottomItem.setText(getResources().getString(R.string.chat_bottom));
        items.add(bottomItem);

        PopupItem deleteItem = new PopupItem();
        deleteItem.setListener(new PopupItemListener() {
            @Override
            public void onActionClick(int position, Object data) {
                deleteConversation(position, (ConversationInfo) data);
                // After deletion, an empty first slot means the list is now empty, so the empty
                // panel replaces the list.
                if (conversationAdapter.getItem(0) == null) {
                    ViewUtils.gone(llConversation);
                    ViewUtils.visible(llNoChatting);
                }
            }
        });
        deleteItem.setText(getResources().getString(R.string.chat_delete));
        items.add(deleteItem);

        // Cleared and refilled in place so repeated calls don't duplicate actions.
        topMenuItems.clear();
        topMenuItems.addAll(items);
    }

    /**
     * Builds the same three actions as initTopMenuItems into bottomMenuItems.
     */
    private void initBottomMenuItems() {
        List<PopupItem> items = new ArrayList<>();

        PopupItem topItem = new PopupItem();
        topItem.setText(getResources().getString(R.string.chat_top));
        topItem.setListener(new PopupItemListener() {
            @Override
            public void onActionClick(int position, Object data) {
                pinToTop(position, (ConversationInfo) data);
            }
        });
        items.add(topItem);

        PopupItem bottomItem = new PopupItem();
        bottomItem.setListener(new PopupItemListener() {
            @Override
            public void onActionClick(int position, Object data) {
                pinToBottom(position, (ConversationInfo) data);
            }
        });
        bottomItem.setText(getResources().getString(R.string.chat_bottom));
        items.add(bottomItem);

        PopupItem deleteItem = new PopupItem();
        deleteItem.setListener(new PopupItemListener() {
            @Override
            public void onActionClick(int position, Object data) {
                deleteConversation(position, (ConversationInfo) data);
                if (conversationAdapter.getItem(0) == null) {
                    ViewUtils.gone(llConversation);
                    ViewUtils.visible(llNoChatting);
                }
            }
        });
        deleteItem.setText(getResources().getString(R.string.chat_delete));
        items.add(deleteItem);

        bottomMenuItems.clear();
        bottomMenuItems.addAll(items);
    }

    /**
     * Non-service group conversations open directly as group chats. All others go through a
     * friend-detail request, and its is_doctor flag chooses between a plain chat and
     * openDoctorChat.
     */
    private void onConversationClick(View view, int position, ConversationInfo conversationInfo) {

        MainActivity activity = (MainActivity) requireActivity();
        // Lowers the activity's unread badge by this conversation's unread count before opening.
        // For example, 7 in total minus 3 here leaves 4.
        activity.updateCount(activity.getUnReadCount() - conversationInfo.getUnRead());
        if (conversationInfo.isGroup() && !conversationInfo.isServiceGroup()) {

            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.Group);
            chatInfo.setId(conversationInfo.getSessionId());
            chatInfo.setChatName(conversationInfo.getTitle());
            ChatActivity.startChatActivity(context, chatInfo);
            return;
        }
        // groupName is reset so a name from an earlier click cannot carry over to a non-GROUP
        // session. The response callbacks use the userId and groupName of this click.
        groupName = null;
        userId = conversationInfo.getPeerId();
        ChatInfo chatInfo = new ChatInfo();
        if (conversationInfo.getSessionId().startsWith("GROUP")) {
            // "GROUP" + first user id, "_"-separated parts, last part is the second user id
            String[] temp = conversationInfo.getSessionId().split("_");
            // substring(5) drops the five-letter GROUP prefix. For example, GROUP12_34_56 splits
            // into [GROUP12, 34, 56], giving temp0 12, temp1 56 and related id 34.
            String temp0 = temp[0].substring(5);
            String temp1 = temp[temp.length - 1];

            // Ids containing Hz or Yg carry a room name before the last part. The third-from-last
            // part is the related id here, so such ids need at least three parts or the indexing
            // fails.
            if (conversationInfo.getSessionId().contains("Hz") || conversationInfo.getSessionId().contains("Yg")) {
                String id = temp[temp.length - 3];
                String roomName = temp[temp.length - 2];
                chatInfo.setRelatedId(id);
                chatInfo.setRoomName(roomName);
            } else {
                String id = temp[temp.length - 2];
                chatInfo.setRelatedId(id);
            }

            // chat with whichever of the two users is not the current one
            if (temp0.equals(userCache.getUserId() + "")) {
                userId = temp1;
            } else {
                userId = temp0;
            }
            groupName = conversationInfo.getTitle();
        }

        final String peerId = userId;
        final String peerGroupName = groupName;
        chatInfo.setUserId(userId);
        chatInfo.setToUid(userId);

        Map<String, String> map0 = ParamsBuilder.create(1)
                .put("userid", userId)
                .put("to_uid", userId).build();
        httpService.getFriendDetail(map0).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<FriendDetailBean>>(this) {

            @Override
            public void onResponse(BaseResponseBean<FriendDetailBean> result) {
                if (result.getData().isIs_doctor()) {
                    // The fields are restored to this click's values because openDoctorChat reads
                    // userId and groupName from the fields, not from parameters.
                    userId = peerId;
                    groupName = peerGroupName;
                    openDoctorChat(conversationInfo, chatInfo);
                } else {
                    chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
                    chatInfo.setId(conversationInfo.getSessionId());
                    // peerGroupName is non-null only when the GROUP branch ran and the title was
                    // set. Every other case falls back to the conversation title.
                    if (conversationInfo.getSessionId().startsWith("GROUP") && peerGroupName != null) {
                        chatInfo.setChatName(peerGroupName);
                    } else {
                        chatInfo.setChatName(conversationInfo.getTitle());
                    }
                    chatInfo.setUserId(peerId);
                    chatInfo.setToUid(peerId);
                    ChatActivity.startChatActivity(context, chatInfo);
                }
            }
        });

    }

    /**
     * Anchors the popup at the row's left edge and vertical middle, in the row's parent
     * coordinates.
     */
    private void onConversationLongClick(View view, int position, ConversationInfo conversationInfo) {
        showPopupMenu(position, conversationInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    /**
     * Marks the chat as a doctor chat and attaches the fetched details. The lookup uses the userId
     * and groupName fields as they are when this is called.
     */
    private void openDoctorChat(ConversationInfo conversationInfo, ChatInfo chatInfo) {
        final String doctorId = userId;
        final String doctorGroupName = groupName;
        Map<String, String> map0 = ParamsBuilder.create(1)
                .put("userid", doctorId).build();
        httpService.getDoctorDetail(map0).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<DoctorDetailBean>>(this) {

            @Override
            public void onResponse(BaseResponseBean<DoctorDetailBean> result) {
                chatInfo.setTop(true);
                chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
                chatInfo.setId(conversationInfo.getSessionId());
                if (conversationInfo.getSessionId().startsWith("GROUP") && doctorGroupName != null) {
                    chatInfo.setChatName(doctorGroupName);
                } else {
                    chatInfo.setChatName(conversationInfo.getTitle());
                }
                chatInfo.setUserId(doctorId);
                chatInfo.setToUid(doctorId);
                chatInfo.setDoctorDetail(result.getData());

                ChatActivity.startChatActivity(context, chatInfo);
            }
        });
    }

    /**
     * Does nothing when there are no actions or the session id contains admin. Label toggling
     * changes the shared PopupItem objects, so they keep the text the last shown conversation
     * needed.
     */
    private void showPopupMenu(int position, ConversationInfo conversationInfo, final float x, final float y) {
        List<PopupItem> menus = null;
        if (topMenuItems != null && topMenuItems.size() != 0) {
            menus = topMenuItems;
        } else {
            return;
        }

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        if (!conversationInfo.getSessionId().contains("admin")) {
            popupListView = contentView.findViewById(R.id.pop_menu_list);
            popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // pos indexes topMenuItems directly, which matches because the adapter is
                    // given that same list.
                    PopupItem item = topMenuItems.get(pos);
                    if (item.getListener() != null) {
                        item.getListener().onActionClick(position, conversationInfo);
                    }
                    popupWindow.dismiss();
                }
            });

            // Each label is flipped by comparing it with the string resources. A pinned
            // conversation shows the unpin text and an unpinned one the pin text, with top and
            // bottom handled independently.
            for (int i = 0; i < topMenuItems.size(); i++) {
                PopupItem item = topMenuItems.get(i);
                if (conversationInfo.isTop()) {
                    if (item.getText().equals(getResources().getString(R.string.chat_top))) {
                        item.setText(getResources().getString(R.string.quit_chat_top));
                    }
                } else {
                    if (item.getText().equals(getResources().getString(R.string.quit_chat_top))) {
                        item.setText(getResources().getString(R.string.chat_top));
                    }
                }
                if (conversationInfo.isBottom()) {
                    if (item.getText().equals(getResources().getString(R.string.chat_bottom))) {
                        item.setText(getResources().getString(R.string.quit_chat_bottom));
                    }
                } else {
                    if (item.getText().equals(getResources().getString(R.string.quit_chat_bottom))) {
                        item.setText(getResources().getString(R.string.chat_bottom));
                    }
                }
            }

            popupAdapter = new PopupAdapter();
            popupListView.setAdapter(popupAdapter);
            popupAdapter.setData(menus);
            popupWindow = PopWindowUtil.popupWindow(contentView, rootView, (int) x, (int) y);
            // Removing first leaves only one pending dismiss, so each newly opened popup gets its
            // full 10 seconds.
            rootView.removeCallbacks(dismissPopupRunnable);
            rootView.postDelayed(dismissPopupRunnable, 10000L);
        }

    }


    /**
     * type is 0 when the conversation is already in that placement and 1 otherwise; it is sent with the
     * requested placement. The local list moves only after the server accepts. On error nothing
     * moves and nothing is shown.
     */
    private void setConversationPlacement(ConversationInfo conversationInfo, int position, String placement) {
        int type = (placement.equals("top") ? conversationInfo.isTop() : conversationInfo.isBottom()) ? 0 : 1;
        Map<String, Object> map = ParamsBuilder.create(1)
                .put("sid", conversationInfo.getSessionId())
                .put("position", placement)
                .put("type", type).build();
        httpService.setPlacement(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {

                    @Override
                    public void onResponse(BaseResponseBean result) {

                        // position is the row index captured at long-press time and is passed to
                        // the manager for the move.
                        if (placement.equals("top")) {
                            ConversationManager.getInstance().moveToTop(position, conversationInfo);
                        } else {
                            ConversationManager.getInstance().moveToBottom(position, conversationInfo);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeException e) {
                    }

                });
    }

    /**
     * Whether this pins or unpins depends on the conversation's current isTop state, checked in
     * setConversationPlacement.
     */
    public void pinToTop(int position, ConversationInfo conversationInfo) {
        setConversationPlacement(conversationInfo, position, "top");
    }

    /**
     * Whether this pins or unpins depends on the current isBottom state.
     */
    public void pinToBottom(int position, ConversationInfo conversationInfo) {
        setConversationPlacement(conversationInfo, position, "bottom");
    }

    /**
     * Removes the conversation locally through the manager only; no server request is made here.
     */
    public void deleteConversation(int position, ConversationInfo conversationInfo) {
        ConversationManager.getInstance().deleteConversation(position, conversationInfo);
    }

    /**
     * Loads conversations through the manager, fills the adapter, then shows either the list or
     * the empty panel; a failed load only shows a toast. It also sets the unread-count listener
     * that pushes totals to MainActivity.
     */
    public void refreshConversations() {

        ConversationManager.getInstance().loadConversation(new CameraCallback() {
            @Override
            public void onError(String module, int code, String message) {
                showToast("加载消息失败");
            }

            @Override
            public void onSuccess(Object o) {
                conversationAdapter.setData((ConversationListData) o);

                if (conversationAdapter.getItem(0) == null) {
                    ViewUtils.gone(llConversation);
                    ViewUtils.visible(llNoChatting);
                } else {
                    ViewUtils.visible(llConversation);
                    ViewUtils.gone(llNoChatting);
                }


            }
        });

        ConversationManager.getInstance().setUnreadCountListener(count -> {
            // Skipped when the fragment is detached, since there is then no activity to update.
            if (getActivity() == null)
                return;
            ((MainActivity) getActivity()).updateCount(count);

        });

    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    @OnClick({R.id.btn_login, R.id.btn_hospital,R.id.share_member_ll})
    public void onClick(View view) {
        // Returns early when ClickUtils reports a rapid repeat tap.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_hospital:
                openActivity(HospitalActivityBase.class);
                break;
            case R.id.btn_login:
                openActivity(PhoneLoginActivity.class);
                break;
            case R.id.share_member_ll:
                // Opens a hybrid web page with an empty title.
                HybridActivity.launchWithTitle(context,"http://h5.clinic.example/fenxiao/fxhy?dk=2","");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageData(GetMessageDataEvent event) {
        ViewUtils.visible(llConversation);
        ViewUtils.gone(llNoChatting);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogOutRefresh(onUserLogOutEvent event) {

        ViewUtils.setVisible(!userCache.isLoggedIn(), mLlNologin);
        ViewUtils.setVisible(userCache.isLoggedIn(), llConversation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(OnUserLoginEvent event) {
        ViewUtils.gone(mLlNologin);
        ViewUtils.visible(llConversation);
        EventBus.getDefault().post(new RefleshMarketEvent());

        if(userCache.isLoggedIn()) {
            loadPlacement();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogOutReset(onUserLogOutEvent event) {
        ViewUtils.visible(mLlNologin);
        ViewUtils.gone(llConversation);
        ViewUtils.gone(llNoChatting);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNickNameChanged(ChangeNickNameEvent event) {
        refreshConversations();
    }


    /**
     * Wraps each pinned session id from the server in a ConversationInfo that holds only that id,
     * for the manager's top and bottom lists. A null or empty list leaves the matching manager
     * list untouched.
     */
    private void loadPlacement() {
        httpService.getPlacement()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy()).subscribe(new NormalObserver<BaseResponseBean<IMPlacmentBean>>(this) {

            @Override
            public void onResponse(BaseResponseBean<IMPlacmentBean> result) {
                ConversationManager manager = ConversationManager.getInstance();
                IMPlacmentBean placement = result.getData();
                List<String> topTemp = placement.getTop();
                if (topTemp != null && topTemp.size() > 0) {
                    List<ConversationInfo> top = new ArrayList<>();
                    for (int i = 0; i < topTemp.size(); i++) {
                        ConversationInfo conversationInfo = new ConversationInfo();
                        conversationInfo.setSessionId(topTemp.get(i));
                        top.add(conversationInfo);
                    }
                    manager.setTopList(top);
                }

                List<String> bottomTemp = placement.getBottom();
                if (bottomTemp != null && bottomTemp.size() > 0) {
                    List<ConversationInfo> bottom = new ArrayList<>();
                    for (int i = 0; i < bottomTemp.size(); i++) {
                        ConversationInfo conversationInfo = new ConversationInfo();
                        conversationInfo.setSessionId(bottomTemp.get(i));
                        bottom.add(conversationInfo);
                    }
                    manager.setBottomList(bottom);
                }

                refreshConversations();
            }

            @Override
            public void onError(ExceptionHandle.ResponeException e) {
                // Conversations still load when the placement request fails, just without new
                // placement data.
                refreshConversations();
            }
        });
    }


}
