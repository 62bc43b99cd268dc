/*
 * Displays a merged-forward card with a title and up to three preview lines drawn from a bundle of
 * forwarded messages. bindContent parses the custom payload into a receive bean, then copies it
 * into a send bean with the same fields, adding parsed nested element data. On tap it passes that
 * bean as JSON to HybridActivity. When the payload is not valid JSON, the item's children are
 * detached into removedChildren and restored on the next successful bind, so the same holder can
 * switch between an empty row and a filled card.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import im.message.model.CustomMessage;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.Merge_Message_Main_Bean;
import uikit.bean.TUI_Merge_forwarding_MoreCell_Receive_Bean;
import uikit.bean.TUI_Merge_forwarding_MoreCell_Send_Bean;

public class MergeForwardingHolder extends MessageHolder {

    private View dataGroup;
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;
    private TextView titleText;

    /**
     * Holds the payload parsed by the most recent bind. It is set to null when parsing fails,
     * which selects the empty-row branch below.
     */
    Base_TUI_Bean<TUI_Merge_forwarding_MoreCell_Receive_Bean> receivedBean = null;

    /**
     * Holds the children detached from the root while the payload was unreadable. They are
     * re-added in their original index order and the list is then cleared, so a later failure
     * starts from an empty list. Two failures in a row add nothing the second time, because the
     * root already has no children.
     */
    private final List<View> removedChildren = new ArrayList<>();

    public MergeForwardingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViews() {
        dataGroup = itemView.findViewById(R.id.ll_msg_data_group);
        titleText = itemView.findViewById(R.id.title_tv);
        firstText = itemView.findViewById(R.id.tv1);
        secondText = itemView.findViewById(R.id.tv2);
        thirdText = itemView.findViewById(R.id.tv3);
    }

    @Override
    public void bindContent(CustomMessage message, int position) {
        TIMMessage elem = message.getMessage();

        //获取自定义消息
        TIMCustomElem tuiMessageBean = (TIMCustomElem) elem.getElement(0);

        byte[] bytesSystem = tuiMessageBean.getData();
        Gson gsonSystem = new Gson();


        Type type = new TypeToken<Base_TUI_Bean<TUI_Merge_forwarding_MoreCell_Receive_Bean>>() {
        }.getType();

        // Only JsonSyntaxException is caught. A malformed payload therefore marks the card as
        // unreadable instead of aborting the bind.
        try {
            receivedBean = gsonSystem.fromJson(new String(bytesSystem), type);
        } catch (JsonSyntaxException e) {
            receivedBean = null;
            e.printStackTrace();
        }


        // sendBean is created even when parsing failed. It then stays empty and is used only by
        // the tap handler, which is set only in the success branch.
        Base_TUI_Bean<TUI_Merge_forwarding_MoreCell_Send_Bean> sendBean = new Base_TUI_Bean<>();
        if (receivedBean != null) {
            sendBean.setDesc(receivedBean.getDesc());

            TUI_Merge_forwarding_MoreCell_Send_Bean sendData = new TUI_Merge_forwarding_MoreCell_Send_Bean();
            List<TUI_Merge_forwarding_MoreCell_Send_Bean.CollectData> sdateList = new ArrayList<>();

            // The title is copied even when the message list is absent, so the sent bean always
            // carries it when parsing succeeded.
            sendData.setTitle(receivedBean.getData().getTitle());

            // A missing message list leaves sdateList empty, so the bean passed on tap has a title
            // and an empty list.
            if (receivedBean.getData().getMessageData() != null) {
            receivedBean.getData().getMessageData().forEach(collectData -> {

                TUI_Merge_forwarding_MoreCell_Send_Bean.CollectData sdata = new TUI_Merge_forwarding_MoreCell_Send_Bean.CollectData();
                TUI_Merge_forwarding_MoreCell_Send_Bean.ElemData sElemData = new TUI_Merge_forwarding_MoreCell_Send_Bean.ElemData();

                sElemData.setDesc(collectData.getElem().getDesc());
                sElemData.setPath(collectData.getElem().getPath());
                sElemData.setText(collectData.getElem().getText());
                sElemData.setType(collectData.getElem().getType());
                sElemData.setVideoPath(collectData.getElem().getVideoPath());
                // Each element's data field holds nested JSON, which is parsed into
                // Merge_Message_Main_Bean before being attached. When the field is absent, the
                // send element's data is left unset.
                if (collectData.getElem().getData() != null) {
                    Merge_Message_Main_Bean mergeMessageMainBean = new Gson().fromJson(collectData.getElem().getData(), Merge_Message_Main_Bean.class);
                    sElemData.setData(mergeMessageMainBean);
                }

                sdata.setAvatar(collectData.getAvatar());
                sdata.setExtra(collectData.getExtra());
                sdata.setName(collectData.getName());
                sdata.setType(collectData.getType());
                sdata.setElem(sElemData);

                // Entries are appended in the received order, so the page sees them in the same
                // sequence as the previews.
                sdateList.add(sdata);
            });
            }

            sendData.setMessageData(sdateList);
            sendBean.setData(sendData);
        }


        if (receivedBean == null) {
            // The cast requires the item layout's root to be a RelativeLayout. Children are
            // recorded before removeAllViews, because after removal they could not be retrieved
            // from the root.
            RelativeLayout root = (RelativeLayout) itemView;
            for (int i = 0; i < root.getChildCount(); i++) {
                removedChildren.add(root.getChildAt(i));
            }
            root.removeAllViews();
        } else {
            // Children are restored before the texts below are set, because the cached TextViews
            // are among them and would otherwise remain off screen.
            for (View child : removedChildren) {
                ((RelativeLayout) itemView).addView(child);
            }
            removedChildren.clear();
            titleText.setText(receivedBean.getData().getTitle());
            // The send-progress indicator inherited from MessageHolder is hidden once the card
            // shows content.
            sendingProgress.setVisibility(View.GONE);

            dataGroup.setOnClickListener(v -> {
                // sendBean is serialized at tap time and passed with a fixed page address to
                // launchWithRecord.
                String json = new Gson().toJson(sendBean);

                String url = "http://h5.example/chat/chat_jh?dk=2";
                HybridActivity.launchWithRecord(
                        itemView.getContext(),
                        url,
                        json
                );
            });

            // The first three entries are shown as "name:extra". With two entries, for example,
            // lines one and two are filled and line three is blanked. Blanking is needed because
            // the TextViews keep text from an earlier bind.
            if (receivedBean.getData().getMessageData() != null && receivedBean.getData().getMessageData().size() > 0) {

                firstText.setText(
                        receivedBean.getData().getMessageData().get(0).getName()
                                + ":"
                                + receivedBean.getData().getMessageData().get(0).getExtra()
                );

                if (receivedBean.getData().getMessageData().size() > 1) {
                    secondText.setText(
                            receivedBean.getData().getMessageData().get(1).getName()
                                    + ":"
                                    + receivedBean.getData().getMessageData().get(1).getExtra()
                    );
                } else {
                    secondText.setText("");
                }

                if (receivedBean.getData().getMessageData().size() > 2) {
                    thirdText.setText(
                            receivedBean.getData().getMessageData().get(2).getName()
                                    + ":"
                                    + receivedBean.getData().getMessageData().get(2).getExtra()
                    );
                } else {
                    thirdText.setText("");
                }
            } else {
                firstText.setText("");
                secondText.setText("");
                thirdText.setText("");
            }

            // The long-press handler is set only when the payload parsed, because the empty row
            // has no visible card to press.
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


        // The select box is hidden in both branches.
        selectBox.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_merge_forwarding;
    }
}
