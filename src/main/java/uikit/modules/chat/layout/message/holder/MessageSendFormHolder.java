/*
 * Shows a shared forum post. It uses the same layout and bean type as the health-circle holder and
 * differs only in the screen it opens and the footer text. Title and cover come from the parsed
 * custom payload, and Glide loads the cover with the launcher icon as placeholder and error image.
 * A tap starts ForumHealthDetailActivity with the id. A long press goes to the shared item
 * listener.
 */
package uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Health_circle_MoreCell;
import uikit.modules.message.MessageInfo;

//发送论坛
public class MessageSendFormHolder extends MessageContentHolder {
    private View sendshop_contentLayout;
    private TextView title_tv, bottom_tv;
    private ImageView cover_img;

    /**
     * Stored from the constructor; no other code in this holder reads it.
     */
    private ChatActionCallback chatActionCallback;

    public MessageSendFormHolder(View itemView, ChatActionCallback chatActionCallback) {
        super(itemView);
        this.chatActionCallback = chatActionCallback;
    }

    @Override
    public void initVariableViews() {
        sendshop_contentLayout = itemView.findViewById(R.id.ll_msg_data_group);
        cover_img = (ImageView) itemView.findViewById(R.id.img_cover);
        title_tv = (TextView) itemView.findViewById(R.id.tv_title);
        bottom_tv = (TextView) itemView.findViewById(R.id.bottom_tv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        TIMMessage timMessage = msg.getTIMMessage();
        TIMCustomElem customCustomElem = (TIMCustomElem) timMessage.getElement(0);
        byte[] data = customCustomElem.getData();
        // The forum payload is parsed as the health-circle bean type, so it must carry the same
        // title, cover and id fields.
        Base_TUI_Bean<TUI_Health_circle_MoreCell> health_circle_bean = new Gson().fromJson(new String(data), new TypeToken<Base_TUI_Bean<TUI_Health_circle_MoreCell>>() {
        }.getType());
        title_tv.setText(health_circle_bean.getData().getTitle());
        // The placeholder shows while loading and the error image on failure; the request follows
        // the context's lifecycle.
        Glide.with(itemView.getContext())
                .load(health_circle_bean.getData().getCover())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(cover_img);
        String url = "http://h5.clinic-app.example/mall/store_detail?id=" + health_circle_bean.getData().getId() + "&dk=2";
        sendshop_contentLayout.setOnClickListener(view -> {
            Intent intent=new Intent(itemView.getContext(), ForumHealthDetailActivity.class);
            // The forum screen reads "id" as an int.
            intent.putExtra("id",health_circle_bean.getData().getId());
            // Needed for startActivity to succeed when the item view's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            itemView.getContext().startActivity(intent);
        });
        bottom_tv.setText("论坛消息");
        // Returning true consumes the long press, so the forum screen is not also opened.
        sendshop_contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                return true;
            }
        });
    }

    @Override
    public int getVariableLayout() {
        // Shared with the health-circle holder; the view ids looked up in initVariableViews have
        // to exist in this layout.
        return R.layout.message_adapter_item_sendshop;
    }
}
