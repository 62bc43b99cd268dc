package uikit.modules.chat.base;

import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/**
 * One conversation to open: its IM id ("GROUP..." ids carry both users' ids), type and title, the
 * peer's user id, the related clinic/consultation id and room of group ids, and what the header
 * above the chat shows (a doctor when top is set, else the goods of goodsId).
 */
public class ChatInfo implements Serializable {
    private String chatName, id, userId, toUid, relatedId, roomName, goodsId;
    private TIMConversationType type = TIMConversationType.C2C;
    private boolean top;
    private DoctorDetailBean doctorDetail;

    public String getChatName() { return chatName; }

    public void setChatName(String chatName) { this.chatName = chatName; }

    public TIMConversationType getType() { return type; }

    public void setType(TIMConversationType type) { this.type = type; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getToUid() { return toUid; }

    public void setToUid(String toUid) { this.toUid = toUid; }

    public String getRelatedId() { return relatedId; }

    public void setRelatedId(String relatedId) { this.relatedId = relatedId; }

    public void setRoomName(String roomName) { this.roomName = roomName; }

    public boolean isTop() { return top; }

    public void setTop(boolean top) { this.top = top; }

    public DoctorDetailBean getDoctorDetail() { return doctorDetail; }

    public void setDoctorDetail(DoctorDetailBean doctorDetail) { this.doctorDetail = doctorDetail; }

    public String getGoodsId() { return goodsId; }

    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
}
