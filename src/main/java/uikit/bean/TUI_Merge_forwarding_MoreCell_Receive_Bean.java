/*
 * Holds a merged-forward card as received: a title plus one entry per forwarded message. Each
 * entry gives the sender's name and avatar, an extra string, a type and the message element. The
 * element keeps text, type, path, video path, description and data, with data as a nested card
 * still in JSON text. The Send bean has the same shape but holds data as a
 * Merge_Message_Main_Bean.
 */
package uikit.bean;

import java.util.List;

/** Data of a merged-forward card as sent in chat: each message's sender and content, nested cards as JSON text. */
public class TUI_Merge_forwarding_MoreCell_Receive_Bean {
    private String title;
    private List<CollectData> messageData;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public List<CollectData> getMessageData() { return messageData; }

    public void setMessageData(List<CollectData> messageData) { this.messageData = messageData; }

    public static class CollectData {
        private String name, avatar, extra, type;
        private ElemData elem;

        public String getName() { return name; }

        public void setName(String name) { this.name = name; }

        public String getAvatar() { return avatar; }

        public void setAvatar(String avatar) { this.avatar = avatar; }

        public String getExtra() { return extra; }

        public void setExtra(String extra) { this.extra = extra; }

        /**
         * type can be read but has no setter in this class.
         */
        public String getType() { return type; }

        public ElemData getElem() { return elem; }

        public void setElem(ElemData elem) { this.elem = elem; }
    }

    public static class ElemData {
        /**
         * data is a String here, so a nested card has to be parsed before it can be read as a
         * Merge_Message_Main_Bean.
         */
        private String text, type, path, videoPath, data, desc;

        public String getText() { return text; }

        public void setText(String text) { this.text = text; }

        public String getType() { return type; }

        public void setType(String type) { this.type = type; }

        public String getPath() { return path; }

        public void setPath(String path) { this.path = path; }

        public String getVideoPath() { return videoPath; }

        public void setVideoPath(String videoPath) { this.videoPath = videoPath; }

        public String getData() { return data; }

        public void setData(String data) { this.data = data; }

        public String getDesc() { return desc; }

        public void setDesc(String desc) { this.desc = desc; }
    }
}
