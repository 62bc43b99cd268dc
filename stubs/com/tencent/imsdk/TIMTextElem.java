// Stand-in for the Tencent IM SDK (native, not usable here): a text element.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMElemType getType() { return TIMElemType.Text; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }
}
