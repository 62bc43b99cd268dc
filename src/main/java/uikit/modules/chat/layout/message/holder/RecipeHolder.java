/*
 * Renders a prescription card labelled with the sender's display name followed by a prescription
 * suffix. bindContent parses the custom payload into a TUI_Prescription_Bean, then resolves the
 * name from the sender's profile, falling back to the raw sender id. A tap opens
 * RecipeDetailActivity with the prescription id, and a long press is forwarded to the inherited
 * listener.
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
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;

import im.message.model.CustomMessage;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Prescription_Bean;

public class RecipeHolder extends MessageHolder {
    private View dataGroup;
    private TextView userText;

    public RecipeHolder(View itemView) {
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

        Base_TUI_Bean<TUI_Prescription_Bean> receivedBean = gsonSystem.fromJson(new String(bytesSystem), new TypeToken<Base_TUI_Bean<TUI_Prescription_Bean>>() {
        }.getType());

        // Unlike the medical-record card, the lookup runs for own messages too, so the sender's
        // own name appears on cards they sent.
        TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(message.getSender());
        String name = "";

        // The name falls back to the sender id when the profile is null or the nickname is empty.
        // For example, nickname "Dr. Li" gives "Dr. Li-处方", while an empty nickname for sender
        // "u7" gives "u7-处方".
        if (userProfile == null) {
            name = message.getSender();
        } else {
            if (!TextUtils.isEmpty(userProfile.getNickName())) {
                name = userProfile.getNickName();
            } else {
                name = message.getSender();
            }
        }

        userText.setText(String.format("%1$s-处方", name));

        dataGroup.setOnClickListener(view -> {
            // The tap uses the id parsed in this bind and opens the same detail screen as the
            // prescription-reading card.
            RecipeDetailActivity.launch(itemView.getContext(), receivedBean.getData().getId());
        });

        dataGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, position, message);
                }
                // Returning true consumes the long press, so the tap handler above does not fire
                // as well.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_recipe;
    }
}
