package uikit.bean;

/** A card inside a merged forward, as its JSON object. */
public class Merge_Message_Main_Bean {
    private String desc;
    private Object data;

    public String getDesc() { return desc; }

    public void setDesc(String desc) { this.desc = desc; }

    public Object getData() { return data; }

    public void setData(Object data) { this.data = data; }
}
