/*
 * Carries a merged forward in the form the chat-history page takes: a title and one entry per
 * message. Each entry has a sender name, avatar, extra, type and element, and the element holds a
 * nested card as a Merge_Message_Main_Bean object rather than JSON text.
 */
package uikit.bean;

import java.util.List;

/** A merged forward as the chat-history page takes it: nested cards as JSON objects. */
public class TUI_Merge_forwarding_MoreCell_Send_Bean {
    private String title;
    private List<CollectData> messageData;

    /**
     * All three classes here have only setters, so Java code fills this bean but reads nothing
     * back from it.
     */
    public void setTitle(String title) { this.title = title; }

    public void setMessageData(List<CollectData> messageData) { this.messageData = messageData; }

    public static class CollectData {
        private String name, avatar, extra, type;
        private ElemData elem;

        public void setName(String name) { this.name = name; }

        public void setAvatar(String avatar) { this.avatar = avatar; }

        public void setExtra(String extra) { this.extra = extra; }

        public void setType(String type) { this.type = type; }

        public void setElem(ElemData elem) { this.elem = elem; }
    }

    public static class ElemData {
        private String text, type, path, videoPath, desc;
        private Merge_Message_Main_Bean data;

        public void setText(String text) { this.text = text; }

        public void setType(String type) { this.type = type; }

        public void setPath(String path) { this.path = path; }

        public void setVideoPath(String videoPath) { this.videoPath = videoPath; }

        public void setDesc(String desc) { this.desc = desc; }

        public void setData(Merge_Message_Main_Bean data) { this.data = data; }
    }
}
