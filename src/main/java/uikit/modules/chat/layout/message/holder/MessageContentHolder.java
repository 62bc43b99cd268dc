/*
 * Lays out the shared frame of a content message row, then hands off to bindContent for the
 * type-specific body. The frame covers the avatars, sender name, bubble background, selection
 * checkbox and status icon. bind runs the superclass bind first and places avatar and name for the
 * sender's or receiver's side. It applies MessageStyle values, using built-in defaults where a
 * value is zero or null. It then resolves names and face URLs through the IM friendship manager,
 * wires the listeners, positions msgContentFrame and finally calls bindContent. RecyclerView
 * reuses holders, so visibility, check state, bubble and listeners are written on each bind.
 * boundMsg lets a late profile response for an earlier message be dropped.
 */
package uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.ralvidex.guohao.R;

import java.util.ArrayList;
import java.util.List;

import uikit.component.gatherimage.UserIconView;
import uikit.modules.message.MessageInfo;

public abstract class MessageContentHolder extends MessageEmptyHolder {

    public UserIconView leftIconView;
    public UserIconView rightIconView;
    public TextView nameView;
    public LinearLayout contentLayout;
    public ImageView statusIcon;
    public ProgressBar sendingProgress;
    public CheckBox selectBox;
    /**
     * The message from the most recent bind. The asynchronous profile callback compares against it
     * before touching the views.
     */
    private MessageInfo boundMsg;

    /**
     * Looks up the frame views once per holder. Each id must exist in the inflated layout, or the
     * field stays null and bind fails on first use.
     */
    public MessageContentHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        leftIconView = itemView.findViewById(R.id.left_user_icon_view);
        rightIconView = itemView.findViewById(R.id.right_user_icon_view);
        nameView = itemView.findViewById(R.id.user_name_tv);
        contentLayout = itemView.findViewById(R.id.msg_content_ll);
        statusIcon = itemView.findViewById(R.id.message_status_iv);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        selectBox = itemView.findViewById(R.id.my_Select);
    }

    @Override
    public void bind(final MessageInfo msg, final int position) {
        super.bind(msg, position);
        boundMsg = msg;

        // Own messages show only the right avatar, and everyone else's show only the left.
        if(msg.isSelf()){
            leftIconView.setVisibility(View.GONE);
            rightIconView.setVisibility(View.VISIBLE);
        }else{
            leftIconView.setVisibility(View.VISIBLE);
            rightIconView.setVisibility(View.GONE);
        }

        // 头像
        if(style.getAvatar() != 0){
            // A style avatar of 0 means none was set. In that case the two sides get different
            // default drawables, while a set style avatar applies to both.
            leftIconView.setDefaultImageResId(style.getAvatar());
            rightIconView.setDefaultImageResId(style.getAvatar());
        }else{
            leftIconView.setDefaultImageResId(R.drawable.chat_left);
            rightIconView.setDefaultImageResId(R.drawable.chat_right);
        }

        // A radius of 0 in the style falls back to 5 on both avatars.
        if(style.getAvatarRadius() != 0){
            leftIconView.setRadius(style.getAvatarRadius());
            rightIconView.setRadius(style.getAvatarRadius());
        }else{
            leftIconView.setRadius(5);
            rightIconView.setRadius(5);
        }

        // The size applies only when the array has exactly two entries: width first, then height.
        // For example, {96, 96} sets both avatars' layout params to 96 by 96 pixels.
        if(style.getAvatarSize() != null && style.getAvatarSize().length == 2){
            ViewGroup.LayoutParams leftAvatar = leftIconView.getLayoutParams();
            leftAvatar.width = style.getAvatarSize()[0];
            leftAvatar.height = style.getAvatarSize()[1];
            leftIconView.setLayoutParams(leftAvatar);

            ViewGroup.LayoutParams rightAvatar = rightIconView.getLayoutParams();
            rightAvatar.width = style.getAvatarSize()[0];
            rightAvatar.height = style.getAvatarSize()[1];
            rightIconView.setLayoutParams(rightAvatar);
        }

        // Visibility and checked state are set from msg each time, so a recycled row never keeps
        // another message's selection.
        if(msg.isCheckboxVisible()){
            selectBox.setVisibility(View.VISIBLE);
        }else{
            selectBox.setVisibility(View.GONE);
        }
        selectBox.setChecked(msg.isChecked());
        leftIconView.bindMessage(msg);
        rightIconView.bindMessage(msg);
        if (msg.isSelf()) {

            // A style value of 0 hides the name. Any other value goes straight to setVisibility,
            // so it must be a View visibility constant.
            if (style.getRightNameVisibility() == 0) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(style.getRightNameVisibility());
            }

            // With no name line, the content moves up by setting its top margin: 6 pixels for own
            // messages here, 17 pixels for others below.
            if (nameView.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                params.topMargin = 6;
                contentLayout.setLayoutParams(params);

            }

        } else {

            if (style.getLeftNameVisibility() == 0) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(style.getLeftNameVisibility());
            }

            if (nameView.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                params.topMargin = 17;
                contentLayout.setLayoutParams(params);
            }
        }

        // Zero color or size keeps the layout's own value.
        if(style.getNameFontColor() != 0){
            nameView.setTextColor(style.getNameFontColor());
        }
        if(style.getNameFontSize() != 0){
            nameView.setTextSize(style.getNameFontSize());
        }

        // Name and avatar lookup happens only for other users' messages. Own messages leave the
        // name text as it is.
        if (!msg.isSelf()) {

            // When queryUserProfile returns null, the profile is requested asynchronously. Until
            // the response arrives, the sender ID stands in as the name.
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(msg.getFromUser());
            if (profile == null) {
                List<String> ids = new ArrayList<>();
                ids.add(msg.getFromUser());
                TIMFriendshipManager.getInstance().getUsersProfile(ids, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    // On error nothing changes, so the sender ID set below stays as the name and
                    // the default avatar stays.
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        handleProfiles(timUserProfiles);
                    }

                    // The holder may have been rebound to another message before the response
                    // arrives. In that case the guard discards it, so the row does not show the
                    // wrong sender. Only the first profile is used, and only the left avatar is
                    // updated.
                    public void handleProfiles(List<TIMUserProfile> profiles){
                        if (boundMsg != msg) {
                            return;
                        }
                        nameView.setText(profiles.get(0).getNickName());
                        List<String> icons = new ArrayList<>();
                        icons.add(profiles.get(0).getFaceUrl());
                        leftIconView.setIconUrls(icons);
                        icons.clear();
                        ids.clear();
                    }
                });
                // This runs as soon as the request is issued, before any callback.
                nameView.setText(msg.getFromUser());
            } else {
                // An empty nickname falls back to the sender ID.
                if(!TextUtils.isEmpty(profile.getNickName())){
                    nameView.setText(profile.getNickName());
                }else {
                    nameView.setText(msg.getFromUser());
                }

                if (!TextUtils.isEmpty(profile.getFaceUrl()) && !msg.isSelf()) {
                    List<String> icons = new ArrayList<>();
                    icons.add(profile.getFaceUrl());
                    leftIconView.setIconUrls(icons);
                    icons.clear();
                }
            }
        }

        // The own avatar comes from the login user's profile as returned by queryUserProfile. No
        // request is made when it is absent, so the default drawable remains.
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser());
        if (profile != null) {
            if (msg.isSelf()) {
                if (!TextUtils.isEmpty(profile.getFaceUrl())) {
                    List<String> icons = new ArrayList<>();
                    icons.add(profile.getFaceUrl());
                    rightIconView.setIconUrls(icons);
                    icons.clear();
                }
            }
        }

        // These message types draw their own card, so their content gets a transparent background.
        // All other types get the style bubble, or the default bubble for that side.
        if (msg.getMsgType() == 135
                || msg.getMsgType() == 150
                || msg.getMsgType() == 136
                || msg.getMsgType() == 137
                || msg.getMsgType() == 144
                || msg.getMsgType() == 150
        ) {

            contentLayout.setBackgroundResource(R.color.transparent);

        } else if (msg.isSelf()) {
            if (style.getRightBubble() != null) {
                contentLayout.setBackground(style.getRightBubble());
            } else {
                contentLayout.setBackgroundResource(R.drawable.chat_bubble_myself);
            }
        } else {
            if (style.getLeftBubble() != null) {
                contentLayout.setBackground(style.getLeftBubble());
            } else {
                contentLayout.setBackgroundResource(R.drawable.chat_other_bg);
            }
        }

        // Long-click and avatar-click listeners are attached only when an item listener has been
        // set.
        if (itemListener != null) {
            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onMessageLongClick(v, position, msg);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });

            leftIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onUserIconClick(v, position, msg);
                }
            });

            rightIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onUserIconClick(v, position, msg);
                }
            });
        }

        // The checkbox click is wired on every bind, whether or not an item listener is set, and
        // goes to selectListener.
        selectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onSelectClick(v, position, msg);
            }
        });

        // 消息的状态
        if (msg.getStatus() == 3) {
            statusIcon.setVisibility(View.VISIBLE);
            // Tapping the status icon reuses the long-click handler, with msgContentFrame as the
            // anchor view.
            statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onMessageLongClick(msgContentFrame, position, msg);
                    }
                }
            });
        }else{
            statusIcon.setVisibility(View.GONE);
        }
        // The frame is detached before re-adding because addView throws IllegalStateException for
        // a view that already has a parent. Own messages append it as the last child, and others
        // insert it as the first.
        if(msg.isSelf()){
            contentLayout.removeView(msgContentFrame);
            contentLayout.addView(msgContentFrame);
        }else{
            contentLayout.removeView(msgContentFrame);
            contentLayout.addView(msgContentFrame, 0);
        }
        // bindContent runs last, so a subclass can override anything set above. For example, the
        // confirm-transfer row hides the checkbox here.
        bindContent(msg, position);
    }

    /**
     * The default body delegates to layoutVariableViews from the superclass. Subclasses replace it
     * with their own card binding.
     */
    public void bindContent(MessageInfo msg, int position) { layoutVariableViews(msg, position); }
}
