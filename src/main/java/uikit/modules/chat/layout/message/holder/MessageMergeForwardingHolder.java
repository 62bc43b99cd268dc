/*
 * Renders a merged-forward chat card: element 0 of the message is cast to a custom element, and
 * its bytes are parsed as JSON into a receive-shaped bean holding a title and a list of forwarded
 * entries. The title and up to three "name:extra" preview lines come straight from that bean. The
 * same data is then copied entry by entry into a send-shaped bean. On tap, that bean is serialized
 * back to JSON and handed to the hybrid web screen. layoutVariableViews writes to the views that
 * initVariableViews looks up. The parsed bean lives in a field that every bind overwrites.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;

import java.util.ArrayList;
import java.util.List;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.Merge_Message_Main_Bean;
import uikit.bean.TUI_Merge_forwarding_MoreCell_Receive_Bean;
import uikit.bean.TUI_Merge_forwarding_MoreCell_Send_Bean;
import uikit.modules.message.MessageInfo;

//合并转发
public class MessageMergeForwardingHolder extends MessageContentHolder {
    /**
     * The clickable container; the tap and long-press listeners are both attached here, not to
     * itemView.
     */
    private View merge_forwarding_contentLayout;
    private TextView title_tv;
    /**
     * Reassigned on every bind. A JsonSyntaxException sets it to null, and the null checks below
     * test that value.
     */
    Base_TUI_Bean<TUI_Merge_forwarding_MoreCell_Receive_Bean> mergeForwardingBean = null;
    /**
     * Preview lines for the first three forwarded entries; any line without an entry is set to ""
     * so a recycled row never keeps text from an earlier message.
     */
    private TextView tv1, tv2, tv3;
    public MessageMergeForwardingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        merge_forwarding_contentLayout = itemView.findViewById(R.id.ll_msg_data_group);
        title_tv = (TextView) itemView.findViewById(R.id.title_tv);
        tv1 = (TextView) itemView.findViewById(R.id.tv1);
        tv2 = (TextView) itemView.findViewById(R.id.tv2);
        tv3 = (TextView) itemView.findViewById(R.id.tv3);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        TIMMessage timMessage = msg.getTIMMessage();
        // The cast assumes element 0 is a custom element; any other element type throws
        // ClassCastException here.
        TIMCustomElem videoPic_timCustomElem = (TIMCustomElem) timMessage.getElement(0);
        byte[] videoPic_data = videoPic_timCustomElem.getData();
        try {
            // new String(bytes) decodes with the platform default charset. The anonymous TypeToken
            // subclass keeps the generic argument, so Gson builds the nested receive bean rather
            // than a map.
            mergeForwardingBean = new Gson().fromJson(new String(videoPic_data), new TypeToken<Base_TUI_Bean<TUI_Merge_forwarding_MoreCell_Receive_Bean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            mergeForwardingBean = null;
        }
        // Created fresh on each bind and captured by the tap lambda, so a tap serializes the bean
        // from the bind that set that listener. When parsing failed it stays empty, but then no
        // tap listener is attached.
        Base_TUI_Bean base_tui_bean=new Base_TUI_Bean();
        if (mergeForwardingBean != null) {
            base_tui_bean.setDesc(mergeForwardingBean.getDesc());
            TUI_Merge_forwarding_MoreCell_Send_Bean tui_merge_forwarding_moreCell_send_bean=new TUI_Merge_forwarding_MoreCell_Send_Bean();
            List<TUI_Merge_forwarding_MoreCell_Send_Bean.CollectData> collectDatas=new ArrayList<>();
            tui_merge_forwarding_moreCell_send_bean.setTitle(mergeForwardingBean.getData().getTitle());
            //遍历轻请求bean转大请求bean
            for(TUI_Merge_forwarding_MoreCell_Receive_Bean.CollectData collectData: mergeForwardingBean.getData().getMessageData() != null ? mergeForwardingBean.getData().getMessageData() : new ArrayList<TUI_Merge_forwarding_MoreCell_Receive_Bean.CollectData>()){
                // Each receive entry becomes one send entry in the same order, with the elem
                // fields copied across unchanged.
                TUI_Merge_forwarding_MoreCell_Send_Bean.CollectData collectData1=new TUI_Merge_forwarding_MoreCell_Send_Bean.CollectData();
                TUI_Merge_forwarding_MoreCell_Send_Bean.ElemData elemData=new TUI_Merge_forwarding_MoreCell_Send_Bean.ElemData();
                elemData.setDesc(collectData.getElem().getDesc());
                elemData.setPath(collectData.getElem().getPath());
                elemData.setText(collectData.getElem().getText());
                elemData.setType(collectData.getElem().getType());
                elemData.setVideoPath(collectData.getElem().getVideoPath());
                if(collectData.getElem().getData()!=null){
                    // A malformed nested string throws JsonSyntaxException here; it is caught and
                    // the send entry's data stays unset.
                    try {
                        // The elem's data field is itself a JSON string, so it is parsed a second
                        // time into Merge_Message_Main_Bean.
                        elemData.setData(new Gson().fromJson(collectData.getElem().getData(), Merge_Message_Main_Bean.class));
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                collectData1.setAvatar(collectData.getAvatar());
                collectData1.setExtra(collectData.getExtra());
                collectData1.setName(collectData.getName());
                collectData1.setType(collectData.getType());
                collectData1.setElem(elemData);
                collectDatas.add(collectData1);
            }
            tui_merge_forwarding_moreCell_send_bean.setMessageData(collectDatas);
            base_tui_bean.setData(tui_merge_forwarding_moreCell_send_bean);
        }
        // With no bean, the item is hidden; a later bind with a bean shows it again.
        if (mergeForwardingBean == null) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            title_tv.setText(mergeForwardingBean.getData().getTitle());
            // The sending progress indicator is hidden on every visible bind.
            sendingProgress.setVisibility(View.GONE);
            merge_forwarding_contentLayout.setOnClickListener(view -> {
                String json = new Gson().toJson(base_tui_bean);
                HybridActivity.launchWithRecord(itemView.getContext(), "http://h5.clinic-app.example/chat/chat_jh?dk=2", json);
            });
            // Example: with two entries, tv1 shows entry 0 and tv2 shows entry 1. tv3 is cleared
            // because a size of 2 is not greater than 2.
            if (mergeForwardingBean.getData().getMessageData() != null && mergeForwardingBean.getData().getMessageData().size() > 0) {
                tv1.setText(mergeForwardingBean.getData().getMessageData().get(0).getName() + ":" + mergeForwardingBean.getData().getMessageData().get(0).getExtra());
                if (mergeForwardingBean.getData().getMessageData().size() > 1) {
                    tv2.setText(mergeForwardingBean.getData().getMessageData().get(1).getName() + ":" + mergeForwardingBean.getData().getMessageData().get(1).getExtra());
                } else {
                    tv2.setText("");
                }
                if (mergeForwardingBean.getData().getMessageData().size() > 2) {
                    tv3.setText(mergeForwardingBean.getData().getMessageData().get(2).getName() + ":" + mergeForwardingBean.getData().getMessageData().get(2).getExtra());
                } else {
                    tv3.setText("");
                }
            } else {
                tv1.setText("");
                tv2.setText("");
                tv3.setText("");
            }
            // Returning true consumes the long press, so releasing afterwards does not also fire
            // the tap that opens the web screen.
            merge_forwarding_contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageLongClick(v, position, msg);
                    }
                    return true;
                }
            });
        }
        // The selection box is hidden on every bind, including when the whole item is hidden.
        selectBox.setVisibility(View.GONE);
    }

        @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_item_merge_forwarding;
    }
}
