package uikit.bean;

/** A card message's JSON: desc names the card, data is its TUI_* bean. */
public class Base_TUI_Bean<T> {
    private String desc;
    private T data;

    public String getDesc() { return desc; }

    public void setDesc(String desc) { this.desc = desc; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }
}
