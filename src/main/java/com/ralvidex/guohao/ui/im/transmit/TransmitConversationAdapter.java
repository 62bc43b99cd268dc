/*
 * Binds conversation rows in a forwarding list, giving each row an avatar, an optional type label,
 * a title and a checkbox whose clicks go to the OnItemClickListener set through setClickListener.
 * For ids starting with GROUP, convert parses a circle number and a trailing user id out of the
 * id. Depending on the group kind and on whether the circle number matches the signed-in user's
 * id, it then loads the avatar and title from an IM SDK user profile or group info. Asynchronous
 * results are applied only if the row still shows the same conversation, which is checked through
 * a tag on the icon view.
 */
package com.ralvidex.guohao.ui.im.transmit;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ViewUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import uikit.modules.conversation.base.ConversationIconView;
import uikit.modules.conversation.base.ConversationInfo;

public class TransmitConversationAdapter extends BaseRecyclerAdapter<ConversationInfo, BaseViewHolder> {

    /**
     * Package-visible and possibly null, in which case checkbox clicks are ignored.
     */
    OnItemClickListener clickListener;

    public TransmitConversationAdapter(List<ConversationInfo> datas) {
        super(R.layout.item_transmit, datas);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ConversationInfo data) {
        final ConversationIconView iconView = (ConversationIconView) holder.getView(R.id.conversation_icon);
        final TextView sessionType = (TextView) holder.getView(R.id.conversation_type);
        final String boundId = data.getId();
        // Tags the icon with the conversation id so that each async callback below can return
        // early when this holder has been rebound to a different item before the callback arrived.
        iconView.setTag(R.id.conversation_icon, boundId);
        // Set only for GROUP-prefixed ids containing Ma, Hz or Ad, and passed with the type label
        // view to ViewUtils.setVisible further down.
        boolean isSpecial = false;
        if (data.isGroup()) {
            iconView.setDefaultImageResId(R.drawable.conversation_group);
            if (data.getId().startsWith("GROUP")) {
                String type = data.getId();
                // The checks run in this order, so an id containing both Ma and Hz gets the first
                // label.
                if (type.contains("Ma")) {
                    isSpecial = true;
                    sessionType.setText("\u5e02\u573a");
                } else if (type.contains("Hz")) {
                    isSpecial = true;
                    sessionType.setText("\u4f1a\u8bca");
                } else if (type.contains("Ad")) {
                    isSpecial = true;
                    sessionType.setText("\u987e\u95ee");
                } else if (type.contains("Ro")) {
                    // no type label for this group
                }
            }
        } else {
            iconView.setDefaultImageResId(R.drawable.conversation_c2c);
        }

        if (data.isCheckable()) {
            holder.getView(R.id.check_select).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.check_select).setVisibility(View.GONE);
        }
        ((CheckBox) holder.getView(R.id.check_select)).setChecked(data.isChecked());
        ((CheckBox) holder.getView(R.id.check_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects the holder's current place in the layout.
                    clickListener.onItemClick(view, holder.getLayoutPosition());
                }
            }
        });
        ViewUtils.setVisible(isSpecial, sessionType);
        if (data.getId().startsWith("GROUP")) {
            String type = data.getId();
            // Example: id GROUP123_Ma_456 gives underscore index 8 and circleNo 123; skipping the
            // four characters _Ma_ then gives name 456.
            int GroupType = type.indexOf("_");
            String circleNo = data.getId().substring(5, GroupType);
            String name;
            // Hz and Yg ids carry one more underscore-separated segment after the kind. For
            // GROUP123_Hz_789_456 the tail is 789_456, so name becomes 456.
            if (data.getId().contains("Hz") || data.getId().contains("Yg")) {
                int sessionId = data.getId().substring(GroupType + 4).indexOf("_");
                name = data.getId().substring(GroupType + 4).substring(sessionId+1);
            } else {
                name = data.getId().substring(GroupType + 4);
            }
            final List<String> userIds = new ArrayList<>();
            if (data.getId().contains("Ma")) { // 市场圈
                // Appending an empty string makes both sides strings, so a null id on either side
                // compares as the text null instead of throwing.
                if ((circleNo + "").equals(UserCache.getInstance().getId() + "")) {

                    userIds.add(name);
                    // Requests one profile. On success the first profile's face URL and nickname
                    // replace the avatar and title; on error nothing changes, and the row keeps
                    // the default icon and the data title.
                    TIMFriendshipManager.getInstance().getUsersProfile(userIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            if (!boundId.equals(iconView.getTag(R.id.conversation_icon))) return;
                            final List<String> urls = new ArrayList<>();
                            urls.add(timUserProfiles.get(0).getFaceUrl());
                            iconView.setIconUrls(urls);
                            holder.setText(R.id.conversation_title, timUserProfiles.get(0).getNickName());
                            urls.clear();
                            userIds.clear();
                        }
                    });
                } else {
                    // A user whose id differs from circleNo sees the conversation's own icon URL.
                    // Without one, the group's face URL is fetched from the IM group info.
                    if (!TextUtils.isEmpty(data.getIconUrl())) {
                        final List<String> urls = new ArrayList<>();
                        urls.add(data.getIconUrl());
                        iconView.setIconUrls(urls);
                        urls.clear();
                    } else {
                        final List<String> urls = new ArrayList<>();
                        urls.add(data.getId());

                        TIMGroupManager.getInstance().getGroupInfo(urls, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                                if (!boundId.equals(iconView.getTag(R.id.conversation_icon))) return;
                                // An empty group face URL falls back to the group drawable.
                                if (!timGroupDetailInfoResults.get(0).getFaceUrl().equals("")) {

                                    final List<String> urls = new ArrayList<>();
                                    urls.add(timGroupDetailInfoResults.get(0).getFaceUrl());
                                    iconView.setIconUrls(urls);
                                    urls.clear();
                                } else {
                                    iconView.setBitmapResId(R.drawable.conversation_group);
                                    iconView.setDefaultImageResId(R.drawable.conversation_group);
                                }
                            }
                        });
                    }
                }
            } else {
                // For the other group kinds, a user whose id differs from circleNo sees the
                // profile of the user circleNo names. A user whose id equals circleNo sees the
                // user named at the end of the id.
                if (!(circleNo + "").equals(UserCache.getInstance().getId() + "")) {

                    userIds.add(circleNo);
                    TIMFriendshipManager.getInstance().getUsersProfile(userIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            if (!boundId.equals(iconView.getTag(R.id.conversation_icon))) return;
                            final List<String> urls = new ArrayList<>();
                            urls.add(timUserProfiles.get(0).getFaceUrl());
                            iconView.setIconUrls(urls);
                            holder.setText(R.id.conversation_title, timUserProfiles.get(0).getNickName());
                            urls.clear();
                            userIds.clear();
                        }
                    });
                } else {
                    userIds.add(name);
                    TIMFriendshipManager.getInstance().getUsersProfile(userIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            if (!boundId.equals(iconView.getTag(R.id.conversation_icon))) return;
                            final List<String> urls = new ArrayList<>();
                            urls.add(timUserProfiles.get(0).getFaceUrl());
                            iconView.setIconUrls(urls);
                            holder.setText(R.id.conversation_title, timUserProfiles.get(0).getNickName());
                            urls.clear();
                            userIds.clear();
                        }
                    });
                }
            }
        } else {
            // Ids without the GROUP prefix use only the conversation's icon URL when one is
            // present; otherwise they keep the default image set above.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                final List<String> urls = new ArrayList<>();
                urls.add(data.getIconUrl());
                iconView.setIconUrls(urls);
                urls.clear();
            }
        }
        // Set synchronously from the data. Profile callbacks that complete after this line
        // overwrite it with the fetched nickname.
        holder.setText(R.id.conversation_title, data.getTitle());
    }


    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the clicked checkbox view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
