/*
 * Binds the parts shared by every chat message row: avatar, sender name, selection checkbox,
 * bubble background, status icon and click handlers. The message-specific content is left to
 * subclasses through bindContent. bind first calls super.bind, then sets up the views from the
 * style and the message, moves contentView into place inside contentLayout, and calls bindContent
 * last, so a subclass can override any visibility set here. The constructor reads the inflated top
 * margin of contentLayout once, so a reused row can get it back later. Sender profiles come from
 * the IM SDK's local cache, or from a network fetch when they are not cached; the fetched result
 * is applied only if nameText still carries the same message as its tag.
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

import im.core.message.CustomMessage;
import uikit.component.gatherimage.UserIconView;

/**
 * 消息气泡基类
 */
public abstract class MessageHolder extends BaseViewHolder {

    public UserIconView leftIcon;
    public UserIconView rightIcon;
    public TextView nameText;
    public LinearLayout contentLayout;

    public ImageView statusIcon;

    public ProgressBar sendingProgress;

    public CheckBox selectBox;

    /**
     * The inflated top margin of contentLayout. bind restores it whenever the name label is
     * visible, undoing the fixed 6 or 17 margin a reused row may still carry from an earlier
     * message whose name was hidden.
     */
    private int defaultContentTopMargin;

    /**
     * The layout must contain every id looked up here, and contentLayout must sit in a
     * RelativeLayout, because its params are cast to RelativeLayout.LayoutParams here and again in
     * bind.
     */
    public MessageHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        leftIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightIcon = itemView.findViewById(R.id.right_user_icon_view);
        nameText = itemView.findViewById(R.id.user_name_tv);
        contentLayout = itemView.findViewById(R.id.msg_content_ll);
        statusIcon = itemView.findViewById(R.id.message_status_iv);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        selectBox = itemView.findViewById(R.id.my_Select);
        defaultContentTopMargin = ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin;
    }

    @Override
    public void bind(final CustomMessage msg, final int position) {
        super.bind(msg, position);

        // Only one avatar is shown: the right one for the logged-in user's own messages, the left
        // one for everyone else.
        if (msg.isSelf()) {
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            leftIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
        }
        // A zero avatar or radius in the style counts as unset, so the built-in drawables or a
        // radius of 5 are used instead.
        if (style.getAvatar() != 0) {
            leftIcon.setDefaultImageResId(style.getAvatar());
            rightIcon.setDefaultImageResId(style.getAvatar());
        } else {
            leftIcon.setDefaultImageResId(R.drawable.chat_left);
            rightIcon.setDefaultImageResId(R.drawable.chat_right);
        }

        if (style.getAvatarRadius() != 0) {
            leftIcon.setRadius(style.getAvatarRadius());
            rightIcon.setRadius(style.getAvatarRadius());
        } else {
            leftIcon.setRadius(5);
            rightIcon.setRadius(5);
        }

        // The size is applied only when it has exactly two entries, width then height, such as
        // {120, 120}; otherwise both avatars keep whatever layout size they already have.
        if (style.getAvatarSize() != null && style.getAvatarSize().length == 2) {
            ViewGroup.LayoutParams leftGroupParam = leftIcon.getLayoutParams();
            leftGroupParam.width = style.getAvatarSize()[0];
            leftGroupParam.height = style.getAvatarSize()[1];
            leftIcon.setLayoutParams(leftGroupParam);
            ViewGroup.LayoutParams rightGroupParam = rightIcon.getLayoutParams();
            rightGroupParam.width = style.getAvatarSize()[0];
            rightGroupParam.height = style.getAvatarSize()[1];
            rightIcon.setLayoutParams(rightGroupParam);
        }

        if (msg.isSelectMode()) {
            selectBox.setVisibility(View.VISIBLE);
        } else {
            selectBox.setVisibility(View.GONE);
        }

        // The checked state is set even when the box is hidden, so a reused row never shows the
        // previous message's tick.
        selectBox.setChecked(msg.isChecked());


        leftIcon.bindMessage(msg);
        rightIcon.bindMessage(msg);
        // A zero name visibility in the style hides the name; any other value, such as
        // View.INVISIBLE, goes straight to setVisibility.
        if (msg.isSelf()) {
            if (style.getRightNameVisibility() == 0) {
                nameText.setVisibility(android.view.View.GONE);
            } else {
                nameText.setVisibility(style.getRightNameVisibility());
            }
            // When the name is hidden, the bubble moves up to a fixed margin (6 for own messages,
            // 17 for others); otherwise the inflated default is put back.
            if (nameText.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                params.topMargin = 6;
                contentLayout.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                params.topMargin = defaultContentTopMargin;
                contentLayout.setLayoutParams(params);
            }
        } else {
            if (style.getLeftNameVisibility() == 0) {
                nameText.setVisibility(android.view.View.GONE);
            } else {
                nameText.setVisibility(style.getLeftNameVisibility());
            }
            if (nameText.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                params.topMargin = 17;
                contentLayout.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                params.topMargin = defaultContentTopMargin;
                contentLayout.setLayoutParams(params);
            }
        }
        // Name colour and size are only overridden when nonzero; otherwise the values from the
        // layout or an earlier bind stay in place.
        if (style.getNameFontColor() != 0) {
            nameText.setTextColor(style.getNameFontColor());
        }
        if (style.getNameFontSize() != 0) {
            nameText.setTextSize(style.getNameFontSize());
        }

        // The tag lets the asynchronous profile callback below tell whether this holder has since
        // been rebound to a different message.
        nameText.setTag(msg);
        if (!msg.isSelf()) {
            // 从 IMSDK 拉取用户昵称，填入 UI 组件中
            final TIMUserProfile timUserProfile = TIMFriendshipManager.getInstance().queryUserProfile(msg.getFromUser());
            if (timUserProfile == null) {
                final List<String> userIds = new ArrayList<>();
                userIds.add(msg.getFromUser());
                TIMFriendshipManager.getInstance().getUsersProfile(userIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        // 获取个人资料出错
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // The holder was reused for another message before the profile arrived, so
                        // the result is dropped rather than written over the new row.
                        if (nameText.getTag() != msg) {
                            return;
                        }
                        // Only the first profile is read, because the request contained a single
                        // user id.
                        nameText.setText(timUserProfiles.get(0).getNickName());
                        List<String> urls = new ArrayList<>();
                        urls.add(timUserProfiles.get(0).getFaceUrl());
                        leftIcon.setIconUrls(urls);
                        urls.clear();
                        userIds.clear();

                    }
                });
                // The raw sender id is shown as a placeholder name until the fetch completes.
                nameText.setText(msg.getFromUser());

            } else {
                // An empty nickname falls back to the sender id, and the avatar URL is applied
                // only when it is non-empty.
                nameText.setText(TextUtils.isEmpty(timUserProfile.getNickName()) ? msg.getFromUser() : timUserProfile.getNickName());
                if (!TextUtils.isEmpty(timUserProfile.getFaceUrl()) && !msg.isSelf()) {
                    List<String> urls = new ArrayList<>();
                    urls.add(timUserProfile.getFaceUrl());
                    leftIcon.setIconUrls(urls);
                    urls.clear();
                }
            }

        }

        // The own avatar comes only from the cached profile of the login user; no fetch is made,
        // so if it is not cached the right icon keeps its default image.
        TIMUserProfile timUserProfile = TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser());
        if (timUserProfile != null && msg.isSelf() && !TextUtils.isEmpty(timUserProfile.getFaceUrl())) {
            List<String> urls = new ArrayList<>();
            urls.add(timUserProfile.getFaceUrl());
            rightIcon.setIconUrls(urls);
            urls.clear();
        }

        // These message types get a transparent background; all others get the style's bubble for
        // their side, or a built-in drawable for that side.
        if (msg.getMsgType() == 135 || msg.getMsgType() == 150 || msg.getMsgType() == 136 || msg.getMsgType() == 137 || msg.getMsgType() == 144 || msg.getMsgType() == 150) {
            contentLayout.setBackgroundResource(R.color.transparent);
        } else {
            if (msg.isSelf()) {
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
        }

        // Each handler captures the position and message of this bind call, so it reports the row
        // as it was last bound.
        if (eventListener != null) {
            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    eventListener.onMessageLongClick(v, position, msg);
                    return true;
                }
            });
            leftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onUserIconClick(v, position, msg);
                }
            });
            rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onUserIconClick(v, position, msg);
                }
            });
        }

        selectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onSelectClick(v, position, msg);
            }
        });

        // Status 3 shows the status icon, and tapping it passes contentView, position and message
        // to onResendClick; any other status hides the icon.
        if (msg.getStatus() == 3) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setOnClickListener(v -> {
                if (null != eventListener) {
                    eventListener.onResendClick(contentView, position, msg);
                }
            });
        } else {
            statusIcon.setVisibility(View.GONE);
        }
        // contentView is removed before it is added, so it is never attached twice. Own messages
        // append it after the other children of contentLayout, and other messages insert it first,
        // which mirrors the row for each side.
        if (msg.isSelf()) {
            contentLayout.removeView(contentView);
            contentLayout.addView(contentView);
        } else {
            contentLayout.removeView(contentView);
            contentLayout.addView(contentView, 0);
        }
        // This runs last so the subclass sees a fully prepared row and can override settings made
        // above.
        bindContent(msg, position);
    }

    public abstract void bindContent(CustomMessage msg, int position);
}
