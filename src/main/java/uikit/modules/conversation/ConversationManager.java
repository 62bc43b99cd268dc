package uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import uikit.base.IUIKitCallBack;
import uikit.modules.conversation.base.ConversationInfo;
import uikit.modules.message.MessageInfoUtil;

/**
 * Loads the logged-in user's IM conversations (pinned ones first, ones put to the bottom last),
 * keeps the last loaded list up to date as messages arrive, and reports the total unread count.
 */
public class ConversationManager {
    private static final ConversationManager instance = new ConversationManager();
    private final ConversationProvider provider = new ConversationProvider();
    private final Set<String> topIds = new LinkedHashSet<>(), bottomIds = new LinkedHashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private UnreadCountListener unreadListener;
    private Runnable changed;
    private boolean loaded;
    private int unread;

    public interface UnreadCountListener {
        void onUnreadCountChanged(int count);
    }

    private ConversationManager() {
        TIMManager.getInstance().addMessageListener(msgs -> {
            main.post(() -> {
                if (loaded) loadConversation(null);
            });
            return false;
        });
    }

    public static ConversationManager getInstance() {
        return instance;
    }

    /** Called with the ConversationProvider (a ConversationListData) once the list is loaded. */
    public void loadConversation(IUIKitCallBack cb) {
        List<ConversationInfo> list = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) list.add(toInfo(c));
        provider.list.clear();
        provider.list.addAll(list);
        loaded = true;
        sort();
        if (cb != null) cb.onSuccess(provider);
    }

    private ConversationInfo toInfo(TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        String peer = c.getPeer();
        info.setSessionId(peer);
        info.setGroup(c.getType() == TIMConversationType.Group);
        info.setUnRead((int) c.getUnreadMessageNum());
        TIMMessage last = c.getLastMsg();
        if (last != null) info.setLastMessage(String.valueOf(MessageInfoUtil.fromTIMMessage(last).getExtra()));
        info.setTitle(peer);
        if (info.isGroup()) {
            TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(peer), new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfoResult> results) {
                    if (results.get(0).getResultCode() != 0) return;
                    if (!results.get(0).getGroupName().isEmpty()) info.setTitle(results.get(0).getGroupName());
                    info.setIconUrl(results.get(0).getFaceUrl());
                }
            });
        } else {
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(peer);
            if (profile != null) {
                if (!profile.getNickName().isEmpty()) info.setTitle(profile.getNickName());
                info.setIconUrl(profile.getFaceUrl());
            }
            TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMFriend> friends) {
                    for (TIMFriend f : friends) {
                        if (f.getIdentifier().equals(peer) && f.getRemark() != null && !f.getRemark().isEmpty()) info.setTitle(f.getRemark());
                    }
                }
            });
        }
        return info;
    }

    /** Pinned first, bottom ones last, the rest in between, each in the server's order; then tells the list and the unread listener. */
    private void sort() {
        List<ConversationInfo> top = new ArrayList<>(), middle = new ArrayList<>(), bottom = new ArrayList<>();
        unread = 0;
        for (ConversationInfo info : provider.list) {
            info.setTop(topIds.contains(info.getId()));
            info.setBottom(!info.isTop() && bottomIds.contains(info.getId()));
            (info.isTop() ? top : info.isBottom() ? bottom : middle).add(info);
            unread += info.getUnRead();
        }
        provider.list.clear();
        provider.list.addAll(top);
        provider.list.addAll(middle);
        provider.list.addAll(bottom);
        if (changed != null) changed.run();
        if (unreadListener != null) unreadListener.onUnreadCountChanged(unread);
    }

    /** Runs after each change of the loaded list (the list adapter redraws). */
    public void setOnChangedListener(Runnable changed) {
        this.changed = changed;
    }

    /** The listener hears the total now (when loaded) and after each change. */
    public void setUnreadCountListener(UnreadCountListener listener) {
        unreadListener = listener;
        if (loaded) listener.onUnreadCountChanged(unread);
    }

    public void setTopList(List<ConversationInfo> list) {
        topIds.clear();
        for (ConversationInfo info : list) topIds.add(info.getId());
    }

    public void setBottomList(List<ConversationInfo> list) {
        bottomIds.clear();
        for (ConversationInfo info : list) bottomIds.add(info.getId());
    }

    /** Pins the conversation, or un-pins it when it is pinned. */
    public void moveToTop(int position, ConversationInfo info) {
        if (!topIds.remove(info.getId())) {
            topIds.add(info.getId());
            bottomIds.remove(info.getId());
        }
        sort();
    }

    /** Puts the conversation to the bottom, or back when it is there. */
    public void moveToBottom(int position, ConversationInfo info) {
        if (!bottomIds.remove(info.getId())) {
            bottomIds.add(info.getId());
            topIds.remove(info.getId());
        }
        sort();
    }

    /** Takes the conversation off the list (and its unread count) until a new message comes. */
    public void deleteConversation(int position, ConversationInfo info) {
        TIMManager.getInstance().deleteConversation(info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, info.getId());
        provider.list.remove(info);
        sort();
    }
}
