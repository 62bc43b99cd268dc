/*
 * Shows a shared health-circle post as a card. bindContent reads the message's first element as a
 * custom element and parses its bytes with Gson into a Base_TUI_Bean wrapping a
 * TUI_Health_circle_MoreCell. It then fills the title and cover from that data, opens
 * HealthyCircleDetailActivity with the post id on tap, and forwards long presses to the inherited
 * listener. The card reuses the sendshop item layout, so every id looked up in findViews must
 * exist in that layout.
 */
package uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.ChatContract;
import com.ralvidex.guohao.ui.info.healthcircle.HealthyCircleDetailActivity;

import app.image.loader.ImageLoader;

import im.message.model.CustomMessage;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Health_circle_MoreCell;

public class HealthCircleHolder extends MessageHolder {

    private View dataGroup;
    private ImageView coverImage;
    private TextView titleText;
    private TextView bottomText;
    private ChatContract.View2 callback;

    public HealthCircleHolder(View itemView, ChatContract.View2 _callback) {
        super(itemView);

        callback = _callback;
    }

    @Override
    public void findViews() {
        dataGroup = itemView.findViewById(R.id.ll_msg_data_group);
        coverImage = itemView.findViewById(R.id.img_cover);
        titleText = itemView.findViewById(R.id.tv_title);
        bottomText = itemView.findViewById(R.id.bottom_tv);
    }

    @Override
    public void bindContent(CustomMessage message, int position) {
        TIMMessage elem = message.getMessage();

        //获取自定义消息
        TIMCustomElem tuiMessageBean = (TIMCustomElem) elem.getElement(0);

        byte[] bytesSystem = tuiMessageBean.getData();
        Gson gsonSystem = new Gson();

        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop, so Gson can build the nested cell type. new String(bytes) decodes with the
        // platform default charset, which is UTF-8 on Android.
        Base_TUI_Bean<TUI_Health_circle_MoreCell> receivedBean = gsonSystem.fromJson(new String(bytesSystem), new TypeToken<Base_TUI_Bean<TUI_Health_circle_MoreCell>>() {
        }.getType());

        titleText.setText(receivedBean.getData().getTitle());

        // The launcher icon is shown both while the cover loads and if the load fails.
        ImageLoader.with(itemView.getContext())
                .load(receivedBean.getData().getCover())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(coverImage);

        dataGroup.setOnClickListener(view -> {
            Intent intent = new Intent(itemView.getContext(), HealthyCircleDetailActivity.class);

            // The detail screen receives only the post id under the "id" extra and loads the rest
            // itself.
            intent.putExtra("id", receivedBean.getData().getId());
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from the item view's context even
            // when that context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            itemView.getContext().startActivity(intent);

        });

        bottomText.setText("健康圈消息");

        dataGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, position, message);
                }
                // Returning true consumes the long press, so the tap handler above does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_sendshop;
    }
}
