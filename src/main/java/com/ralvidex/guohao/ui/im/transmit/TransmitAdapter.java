/*
 * Renders the conversations offered as forward targets. Each row shows an icon, a title, an
 * optional category label and a checkbox, and checkbox taps are reported through OnSelectListener
 * together with the row's current position. For ids that start with "GROUP", convert splits the id
 * into the part between index 5 and the first underscore and a trailing id. Depending on whether
 * the first part equals the signed-in user's id, it then loads either a user profile or group info
 * from the IM SDK to fill in the icon and title. Each asynchronous callback first compares the
 * conversation id stored as the icon view's tag with its own item's id, because recycled rows may
 * meanwhile be showing another conversation.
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
import com.ralvidex.guohao.ui.account.UserManager;
import com.ralvidex.guohao.utils.ViewUtils;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import uikit.modules.conversation.base.ConversationIconView;
import uikit.modules.conversation.base.ConversationInfo;

public class TransmitAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {

    /**
     * When this is null, checkbox taps are ignored. It is set through setListener.
     */
    OnSelectListener listener;

    public TransmitAdapter(List<ConversationInfo> data) {
        super(R.layout.item_transmit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationInfo item) {
        ConversationIconView iconView = helper.getView(R.id.conversation_icon);
        // The conversation id stored in the tag is what every SDK callback below checks before it
        // writes to the row.
        iconView.setTag(R.id.conversation_icon, item.getId());
        TextView typeView = helper.getView(R.id.conversation_type);
        // Only ids containing "Ma", "Hz" or "Ad" set this flag, and the label is shown or hidden
        // from it further down. The checks run in that order, so an id containing both "Ma" and
        // "Hz" is labelled 市场.
        boolean isSystem = false;
        if (item.isGroup()) {
            iconView.setDefaultImageResId(R.drawable.conversation_group);
            String id = item.getId();
            if (id.startsWith("GROUP")) {
                if (id.contains("Ma")) {
                    typeView.setText("市场");
                    isSystem = true;
                }
                else if (id.contains("Hz")) {
                    typeView.setText("会诊");
                    isSystem = true;
                }
                else if (id.contains("Ad")) {
                    typeView.setText("顾问");
                    isSystem = true;
                }
                else if (id.contains("Ro")) {
                }

            }
        } else {
            iconView.setDefaultImageResId(R.drawable.conversation_c2c);
        }
        // The checkbox is shown only for selectable items. Its checked state comes from the item
        // on every bind, so recycled rows never keep a stale tick.
        if(item.isSelectable()){
            helper.getView(R.id.check_select).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.check_select).setVisibility(View.GONE);
        }

        ((CheckBox)helper.getView(R.id.check_select)).setChecked(item.isChecked());
        ((CheckBox)helper.getView(R.id.check_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // getLayoutPosition is read at click time rather than at bind time, so the
                    // position reported stays correct after items shift.
                    listener.onSelected(v,helper.getLayoutPosition());
                }

            }
        });

        // The label is shown only for the three marked group kinds. Other groups and c2c rows have
        // it hidden, which clears any label left over from a recycled row.
        ViewUtils.setVisible(isSystem, typeView);
        // Example id "GROUP42_Hz_9_15": the first underscore is at x=7, so xieyi="42". Because the
        // id contains "Hz", the text after x+4 is "9_15", and everything after its first
        // underscore gives id="15". Without "Hz" or "Yg", id is simply everything after x+4. The
        // id must have an underscore at index 5 or later, or the substring calls throw.
        if (item.getId().startsWith("GROUP")){//群组

            int x = item.getId().indexOf("_");
            String xieyi = item.getId().substring(5,x);
            String id;
            if (item.getId().contains("Hz") || item.getId().contains("Yg")) {
                int y = item.getId().substring(x + 4).indexOf("_");
                id = item.getId().substring(x + 4).substring(y + 1);
            }else{
                id = item.getId().substring(x + 4);
            }

            List<String> users = new ArrayList<>();
            if (item.getId().contains("Ma")){
                // The user id is turned into a string so it can be compared with the text taken
                // from the conversation id.
                if (xieyi.equals(UserManager.getInstance().getUserId() + "")) {//是我,显示好友
                    users.add(id);
                    // For a market group owned by this user, the row shows the other member's
                    // avatar and nickname instead of the group's own.
                    TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUsers) {
                            // A recycled row now showing another conversation is left untouched.
                            if (!item.getId().equals(iconView.getTag(R.id.conversation_icon))) return;
                            List<String> urls = new ArrayList<>();
                            // Only the first returned profile is used. Its nickname replaces the
                            // title that was set synchronously at the end of convert.
                            urls.add(timUsers.get(0).getFaceUrl());
                            iconView.setIconUrls(urls);
                            helper.setText(R.id.conversation_title, timUsers.get(0).getNickName());
                            urls.clear();
                            users.clear();
                        }
                    });
                }else {//不是我，显示群
                    // With no cached icon URL, the group's info is fetched. An empty face URL from
                    // the server falls back to the default group drawable.
                    if (TextUtils.isEmpty(item.getIconUrl())) {
                        List<String> urls = new ArrayList<>();
                        urls.add(item.getId());
                        TIMGroupManager.getInstance().getGroupInfo(urls, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                                if (!item.getId().equals(iconView.getTag(R.id.conversation_icon))) return;
                                if (!timGroupDetailInfoResults.get(0).getFaceUrl().equals("")) {
                                    List<String> urls = new ArrayList<>();
                                    urls.add(timGroupDetailInfoResults.get(0).getFaceUrl());
                                    iconView.setIconUrls(urls);
                                    urls.clear();

                                } else {
                                    iconView.setBitmapResId(R.drawable.conversation_group);
                                    iconView.setDefaultImageResId(R.drawable.conversation_group);

                                }
                            }
                        });
                    } else {
                        List<String> urls = new ArrayList<>();
                        urls.add(item.getIconUrl());
                        iconView.setIconUrls(urls);
                        urls.clear();
                    }
                }
            }else {
                // For non-market groups, the row shows the member who is not the signed-in user:
                // the trailing id when xieyi is this user, otherwise xieyi itself.
                if (xieyi.equals(UserManager.getInstance().getUserId() + "")) {//是我,显示好友
                    users.add(id);
                    TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUsers) {
                            if (!item.getId().equals(iconView.getTag(R.id.conversation_icon))) return;
                            List<String> urls = new ArrayList<>();
                            urls.add(timUsers.get(0).getFaceUrl());
                            iconView.setIconUrls(urls);
                            helper.setText(R.id.conversation_title, timUsers.get(0).getNickName());
                            urls.clear();
                            users.clear();
                        }
                    });
                } else {//不是我，显示好友
                    users.add(xieyi);
                    TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUsers) {
                            if (!item.getId().equals(iconView.getTag(R.id.conversation_icon))) return;
                            List<String> urls = new ArrayList<>();
                            urls.add(timUsers.get(0).getFaceUrl());
                            iconView.setIconUrls(urls);
                            helper.setText(R.id.conversation_title, timUsers.get(0).getNickName());
                            urls.clear();
                            users.clear();
                        }
                    });
                }
            }

        }
        else{//c2c
            // A c2c row with no icon URL keeps the default c2c drawable set earlier.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                List<String> urls = new ArrayList<>();
                urls.add(item.getIconUrl());
                iconView.setIconUrls(urls);
                urls.clear();
            }
        }

        // The title is set on every bind. For groups, the asynchronous callbacks overwrite it with
        // a nickname once their response arrives.
        helper.setText(R.id.conversation_title, item.getTitle());
    }

    public OnSelectListener getListener() {
        return listener;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked checkbox view and its adapter position at the moment of the click.
     */
    public interface OnSelectListener {
        void onSelected(View v,int position);
    }
}
