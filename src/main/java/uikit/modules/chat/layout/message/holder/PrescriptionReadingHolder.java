/*
 * Shows a prescription-reading notice card with fixed caption, footer and icon. The custom
 * payload, parsed as a TUI_Prescription_reading_MoreCell, supplies only the id used when the card
 * is tapped. A tap opens RecipeDetailActivity with that id. No long-press handler is set here, and
 * the layout is shared with the prescription card.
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

import im.message.model.CustomMessage;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Prescription_reading_MoreCell;

public class PrescriptionReadingHolder extends MessageHolder {

    private View dataGroup;
    private TextView userText;
    private ImageView coverImage;
    private TextView bottomText;

    public PrescriptionReadingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViews() {
        dataGroup = itemView.findViewById(R.id.ll_msg_data_group);
        userText = itemView.findViewById(R.id.tv_user);
        coverImage = itemView.findViewById(R.id.img_iv);
        bottomText = itemView.findViewById(R.id.bottom_tv);
    }

    @Override
    public void bindContent(CustomMessage message, int position) {
        TIMMessage elem = message.getMessage();

        //获取自定义消息
        TIMCustomElem tuiMessageBean = (TIMCustomElem) elem.getElement(0);

        byte[] bytesSystem = tuiMessageBean.getData();
        Gson gsonSystem = new Gson();

        // The payload is parsed here, but only its id is read, and only inside the tap handler.
        Base_TUI_Bean<TUI_Prescription_reading_MoreCell> receivedBean = gsonSystem.fromJson(new String(bytesSystem), new TypeToken<Base_TUI_Bean<TUI_Prescription_reading_MoreCell>>() {
        }.getType());




        // The caption, footer and icon are constants, so every card of this type looks the same
        // whatever the payload holds.
        userText.setText("处方诊金已收");
        bottomText.setText("处方阅读");
        coverImage.setImageResource(R.drawable.chat_wz);

        dataGroup.setOnClickListener(view -> {
            // The lambda captures receivedBean from this bind, so a tap always uses the id of the
            // message currently bound.
            RecipeDetailActivity.launch(itemView.getContext(), receivedBean.getData().getId());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_recipe;
    }
}
