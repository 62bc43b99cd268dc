/*
 * Shows a prescription-read notice using the same card layout as the prescription holder. The text
 * and icon are fixed; the parsed custom payload supplies only the id, which a tap passes to the
 * recipe detail screen. No long-press listener is set here, unlike the prescription card.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Prescription_reading_MoreCell;
import uikit.modules.message.MessageInfo;

//处方阅读
public class MessageRecipeReadHolder extends MessageContentHolder {
    private View recipe_read_contentLayout;
    private TextView  bottom_tv, user_tv;
    private ImageView img_iv;

    public MessageRecipeReadHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        // These ids are looked up in message_adapter_item_recipe, the layout this holder shares
        // with the prescription card.
        recipe_read_contentLayout = itemView.findViewById(R.id.ll_msg_data_group);
        user_tv = (TextView) itemView.findViewById(R.id.tv_user);
        img_iv = (ImageView) itemView.findViewById(R.id.img_iv);
        bottom_tv = (TextView) itemView.findViewById(R.id.bottom_tv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        TIMMessage timMessage = msg.getTIMMessage();
        TIMCustomElem customCustomElem = (TIMCustomElem) timMessage.getElement(0);
        byte[] data = customCustomElem.getData();
        // Parsed without a catch; only getData().getId() is used from the result.
        Base_TUI_Bean<TUI_Prescription_reading_MoreCell> prescription_bean = new Gson().fromJson(new String(data), new TypeToken<Base_TUI_Bean<TUI_Prescription_reading_MoreCell>>() {
        }.getType());
        // Fixed labels and icon, independent of the payload.
        user_tv.setText("处方诊金已收");
        bottom_tv.setText("处方阅读");
        img_iv.setImageResource(R.drawable.chat_wz);
        recipe_read_contentLayout.setOnClickListener(v -> {
            RecipeDetailActivity.launch(itemView.getContext(), prescription_bean.getData().getId());

        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_item_recipe;
    }
}
