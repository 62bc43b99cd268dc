/*
 * Turns IM messages into MessageInfo rows. The two builders wrap text, or card JSON as UTF-8, in a
 * new TIMMessage and pass it to fromTIMMessage. That method fills in the id, sender, time and
 * status, then picks msgType and the extra label from the first element. For a custom element, the
 * card type comes from the JSON's desc through the CARDS table.
 */
package uikit.modules.message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Builds MessageInfo rows from new and received IM messages. */
public class MessageInfoUtil {
    /** Card type of each custom message, by the desc its JSON carries; other descs are favourites (128). */
    private static final Map<String, Integer> CARDS = new HashMap<>();

    static {
        // Each desc is paired with the type at the same index in types, so the two arrays must
        // stay in the same order.
        String[] descs = {"TUI_Cases_MoreCell", "TUI_Prescription_MoreCell", "TUI_Paper_MoreCell", "TUI_Results_MoreCell",
                "TUI_Lecture_MoreCell", "TUI_Share_MoreCell", "TUI_Transfer_MoreCell", "TUI_Transfer_receipts_MoreCell",
                "TUI_Money_MoreCell", "TUI_Award_MoreCell", "TUI_Shop_MoreCell", "TUI_Payment_of_receipts_MoreCell",
                "TUI_Call_MoreCell", "TUI_Voice_call_MoreCell", "TUI_Merge_forwarding_MoreCell", "TUI_Health_circle_MoreCell",
                "TUI_Forum_MoreCell", "TUI_Product_MoreCell", "TUI_Prescription_reading_MoreCell"};
        int[] types = {129, 130, 131, 132, 133, 134, 135, 136, 137, 144, 145, 150, 151, 152, 153, 256, 257, 258, 288};
        // The loop runs over descs.length: an extra type is ignored, and a missing one throws
        // while the class loads.
        for (int i = 0; i < descs.length; i++) CARDS.put(descs[i], types[i]);
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        return fromTIMMessage(msg);
    }

    /** A card: json is a Base_TUI_Bean whose desc names the card. */
    public static MessageInfo buildCustomMessage(String json) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // Encoded as UTF-8, the same charset fromTIMMessage decodes with.
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        return fromTIMMessage(msg);
    }

    public static MessageInfo fromTIMMessage(TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setId(msg.getMsgId());
        info.setSelf(msg.isSelf());
        info.setFromUser(msg.isSelf() ? TIMManager.getInstance().getLoginUser() : msg.getSender());
        // The timestamp is in seconds; for example, 12 becomes 12000 milliseconds.
        info.setMsgTime(msg.timestamp() * 1000);
        // A null sender marks the message as sending; any sender marks it as sent.
        info.setStatus(msg.getSender() == null ? MessageInfo.MSG_STATUS_SENDING : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        TIMElem elem = msg.getElement(0);
        // A message with no element is treated as text with an empty extra.
        switch (elem == null ? com.tencent.imsdk.TIMElemType.Text : elem.getType()) {
            // Text leaves msgType at its default of 0.
            case Text:
                info.setExtra(elem == null ? "" : ((TIMTextElem) elem).getText());
                break;
            case Image:
                info.setMsgType(32);
                info.setExtra("[图片]");
                break;
            case Sound:
                info.setMsgType(48);
                info.setExtra("[语音]");
                break;
            case Video:
                info.setMsgType(64);
                info.setExtra("[视频]");
                break;
            case File:
                info.setMsgType(80);
                info.setExtra("[文件]");
                break;
            // Covers custom elements and any other element type. A failed cast, bad JSON, a
            // non-object, or a desc that cannot be read as a string all throw RuntimeExceptions,
            // which leave desc empty.
            default:
                String desc = "";
                try {
                    JsonObject json = JsonParser.parseString(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8)).getAsJsonObject();
                    desc = json.has("desc") ? json.get("desc").getAsString() : "";
                } catch (RuntimeException ignored) {
                }
                // desc is trimmed first, so " TUI_Shop_MoreCell " maps to 145; an unknown or empty
                // desc gets 128.
                Integer type = CARDS.get(desc.trim());
                info.setMsgType(type == null ? 128 : type);
                info.setExtra("[自定义消息]");
        }
        return info;
    }
}
