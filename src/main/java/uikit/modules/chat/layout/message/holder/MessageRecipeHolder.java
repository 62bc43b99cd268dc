/*
 * Shows a prescription card labelled with the sender's display name. The custom payload in element
 * 0 is parsed into a prescription bean; a tap passes its id to the recipe detail screen. The name
 * comes from an IM SDK profile lookup for msg.getFromUser(). A long press is forwarded to the
 * shared item listener with the position and message.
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

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Prescription_Bean;
import uikit.modules.message.MessageInfo;

//开具处方
public class MessageRecipeHolder extends MessageContentHolder {
    private View recipe_contentLayout;
    private TextView user_tv;

    public MessageRecipeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        recipe_contentLayout = itemView.findViewById(R.id.ll_msg_data_group);
        user_tv = (TextView) itemView.findViewById(R.id.tv_user);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        TIMMessage timMessage = msg.getTIMMessage();
        TIMCustomElem customCustomElem = (TIMCustomElem) timMessage.getElement(0);
        byte[] data = customCustomElem.getData();
        // Parsed without a catch, so a malformed payload throws out of the bind.
        Base_TUI_Bean<TUI_Prescription_Bean> prescription_bean = new Gson().fromJson(new String(data), new TypeToken<Base_TUI_Bean<TUI_Prescription_Bean>>() {
        }.getType());

        String username = "";

        // Fallback order: the nickname if the profile exists and the nickname is non-empty,
        // otherwise the raw sender id. For example, a profile whose nickname is "" shows the id.
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(msg.getFromUser());
        if (profile == null) {
            username = msg.getFromUser();
        } else if (!TextUtils.isEmpty(profile.getNickName())) {
            username = profile.getNickName();
        } else {
            username = msg.getFromUser();
        }

        // %1$s takes the first argument, so a username "abc" is shown as "abc-处方".
        user_tv.setText(String.format("%1$s-处方", username));
        recipe_contentLayout.setOnClickListener(v -> {
            // The id is read at tap time from the bean captured during this bind.
            RecipeDetailActivity.launch(itemView.getContext(), prescription_bean.getData().getId());

        });
        recipe_contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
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
        return R.layout.message_adapter_item_recipe;
    }
}
