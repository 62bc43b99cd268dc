package uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

/**
 * One row of a chat: the IM message and what the list shows of it. msgType picks the row's holder
 * (0 text, 32 image, 48 voice, 64 video, 80 file, 128 and up the app's cards); status is 1 while
 * sending, 2 when sent, 3 when sending failed; extra is the text or a short label.
 */
public class MessageInfo {
    public static final int MSG_STATUS_SENDING = 1, MSG_STATUS_SEND_SUCCESS = 2, MSG_STATUS_SEND_FAIL = 3;
    private String id, fromUser;
    private boolean self, checked, checkboxVisible;
    private long msgTime;
    private int msgType, status;
    private Object extra;
    private TIMMessage timMessage;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getFromUser() { return fromUser; }

    public void setFromUser(String fromUser) { this.fromUser = fromUser; }

    public boolean isSelf() { return self; }

    public void setSelf(boolean self) { this.self = self; }

    public long getMsgTime() { return msgTime; }

    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }

    public int getMsgType() { return msgType; }

    public void setMsgType(int msgType) { this.msgType = msgType; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public Object getExtra() { return extra; }

    public void setExtra(Object extra) { this.extra = extra; }

    public TIMMessage getTIMMessage() { return timMessage; }

    public void setTIMMessage(TIMMessage timMessage) { this.timMessage = timMessage; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isCheckboxVisible() { return checkboxVisible; }

    public void setCheckboxVisible(boolean checkboxVisible) { this.checkboxVisible = checkboxVisible; }
}
