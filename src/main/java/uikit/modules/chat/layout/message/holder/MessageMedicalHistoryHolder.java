/*
 * Shows whose medical record a card message carries. The owner's name comes from the sender's IM
 * profile, and a tap opens the record by the card's id.
 */
package uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Cases_Bean;
import uikit.modules.message.MessageInfo;

/** A medical-history card: whose it is; a tap opens the record. */
public class MessageMedicalHistoryHolder extends MessageContentHolder {
    private TextView userText;

    public MessageMedicalHistoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_medical_history;
    }

    @Override
    public void initViews() {
        userText = rootView.findViewById(R.id.tv_user);
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        TUI_Cases_Bean data = card(msg, new TypeToken<Base_TUI_Bean<TUI_Cases_Bean>>() {
        }).getData();
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(msg.getFromUser());
        // Falls back to the sender's id when there is no profile or its nickname is empty.
        String name = profile == null || TextUtils.isEmpty(profile.getNickName()) ? msg.getFromUser() : profile.getNickName();
        // Your own messages get a fixed label; messages from others get the name formatted into
        // the label pattern.
        userText.setText(msg.isSelf() ? "我的病历" : String.format("%1$s的病历", name));
        rootView.findViewById(R.id.ll_msg_data_group).setOnClickListener(v -> MedicalRecordActivitiy.launch(v.getContext(), data.getId()));
    }
}
