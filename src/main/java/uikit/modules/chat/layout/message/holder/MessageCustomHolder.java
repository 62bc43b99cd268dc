/*
 * Draws a favourite-forwarding card. It parses the first element's custom JSON into a
 * Base_TUI_Bean of TUI_Favour_Bean, fills the title and cover, and on tap opens a hybrid web page
 * chosen by the bean's desc. The parsed bean lives in a field that each bind resets before
 * parsing. When parsing fails or the bean has no data, the whole row is hidden.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.utils.ClickUtils;

import uikit.UIKitContext;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Favour_Bean;
import uikit.component.picture.engine.impl.RoundImageLoader;
import uikit.modules.message.MessageInfo;

public class MessageCustomHolder extends MessageContentHolder implements MessageActionListener {
    private View dataGroup;
    private ImageView coverView;
    private TextView titleView;
    private TextView typeView;
    /**
     * Read by the click lambda when the row is tapped, so a tap always acts on the bean from the
     * latest bind.
     */
    Base_TUI_Bean<TUI_Favour_Bean> favourBean;

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        dataGroup = rootView.findViewById(R.id.ll_msg_data_group);
        coverView = rootView.findViewById(R.id.img_cover);
        typeView = rootView.findViewById(R.id.type);
        titleView = rootView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        TIMMessage message = msg.getTIMMessage();
        TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
        final byte[] data = customElem.getData();
        // Clearing first keeps a failed parse from reusing the bean of the message this recycled
        // holder showed before.
        favourBean=null;
        try {
            // A malformed payload throws JsonSyntaxException, which is caught. A payload like "{}"
            // parses to a bean with null data and takes the hidden branch below.
            favourBean = new Gson().fromJson(new String(data), new TypeToken<Base_TUI_Bean<TUI_Favour_Bean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (favourBean != null && favourBean.getData() != null) {
            // Restores visibility in case an earlier bind of this recycled holder hid the row.
            rootView.setVisibility(View.VISIBLE);
            titleView.setText(String.valueOf(favourBean.getData().getTitle()));
            // Both RoundImageLoader, with radius 12, and then Glide target coverView. Glide shows
            // the launcher icon as its placeholder while loading.
            RoundImageLoader.loadImage(coverView, favourBean.getData().getCover(), null, 12.0F);
            Glide.with(UIKitContext.getAppContext())
                    .load(favourBean.getData().getCover())
                    .placeholder(R.mipmap.ic_launcher).into(coverView);
            dataGroup.setOnClickListener(view -> {
                // A tap that ClickUtils reports as a fast double click is ignored, so the page
                // does not open twice.
                if ( ClickUtils.isFastDoubleClick()){
                    return;
                }
                // Each matched page receives the favourited item's ID as its id parameter. A desc
                // that matches nothing does nothing.
                if (favourBean.getDesc().equals("TUI_Product_MoreCell")) {
                    //批发
                    HybridActivity.launchWithTitle(rootView.getContext(), "http://h5.shop.example/mall/wholesale?dk=2&id=" + favourBean.getData().getId(), "");
                }else if(favourBean.getDesc().equals("TUI_PProduct_MoreCell")){
                    HybridActivity.launchWithTitle(rootView.getContext(), "http://h5.shop.example/mall/auction?dk=2&id=" + favourBean.getData().getId(), "");
                }else if (favourBean.getDesc().equals("TUI_Shop_MoreCell")) {
                    //店铺
                    HybridActivity.launchWithTitle(rootView.getContext(), "http://h5.shop.example/mall/store_detail?dk=2&id=" + favourBean.getData().getId(), "");
                } else if (favourBean.getDesc().equals("TUI_Merge_forwarding_MoreCell")){
                    //聊天记录
                }
            });
            // The type label is only set when the card has data.
            typeView.setText("收藏转发 ");
        } else {
            // Without usable data, the row's content is hidden. This cast requires the
            // root view to be a RelativeLayout.
            RelativeLayout rl = (RelativeLayout) rootView;
            rl.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        // Reuses the share-doctor layout, so ll_msg_data_group, img_cover, type and tv_title must
        // exist in it.
        return R.layout.message_adapter_item_sharedoctor;
    }

    @Override
    public void onItemClick(View view) {

    }

    @Override
    public void onItemLongClick(View view) {

    }
}
