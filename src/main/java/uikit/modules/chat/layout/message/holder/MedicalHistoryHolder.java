/*
 * Renders a shared medical-record card. bindContent parses the custom payload into a
 * TUI_Cases_Bean and labels the card with a fixed own-record caption when the current user sent
 * it. Otherwise the label is the sender's display name followed by a record suffix. A tap opens
 * MedicalRecordActivitiy with the record id, and a long press goes to the inherited listener.
 */
package uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;

import im.message.model.CustomMessage;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Cases_Bean;

public class MedicalHistoryHolder extends MessageHolder {

    private View dataGroup;
    private TextView userText;

    public MedicalHistoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViews() {
        dataGroup = itemView.findViewById(R.id.ll_msg_data_group);
        userText = itemView.findViewById(R.id.tv_user);
    }

    @Override
    public void bindContent(CustomMessage message, int position) {
        TIMMessage elem = message.getMessage();

        //获取自定义消息
        TIMCustomElem tuiMessageBean = (TIMCustomElem) elem.getElement(0);

        byte[] bytesSystem = tuiMessageBean.getData();
        Gson gsonSystem = new Gson();

        Base_TUI_Bean<TUI_Cases_Bean> receivedBean = gsonSystem.fromJson(new String(bytesSystem), new TypeToken<Base_TUI_Bean<TUI_Cases_Bean>>() {
        }.getType());

        if (elem.isSelf()) {
            userText.setText("我的病历");
        } else {
            // The profile lookup may return null, and the branches below handle that case.
            TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(message.getSender());
            String name = "";

            // The name falls back to the raw sender id when there is no profile or its nickname is
            // empty. For example, an empty nickname for sender "u42" gives "u42".
            if (userProfile == null) {
                name = message.getSender();
            } else {
                if (!TextUtils.isEmpty(userProfile.getNickName())) {
                    name = userProfile.getNickName();
                } else {
                    name = message.getSender();
                }
            }

            // %1$s is a positional argument, so the resolved name is placed before the fixed
            // suffix.
            userText.setText(String.format("%1$s的病历", name));
        }

        dataGroup.setOnClickListener(view -> {
            // The click handler captures receivedBean from this bind, so each tap opens the record
            // of the message currently bound.
            MedicalRecordActivitiy.launch(itemView.getContext(), receivedBean.getData().getId());
        });

        dataGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, position, message);
                }
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_medical_history;
    }
}
