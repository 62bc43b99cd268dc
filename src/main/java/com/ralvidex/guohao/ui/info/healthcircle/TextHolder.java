/*
 * Mutable holder for one string, read and replaced through getText and setText.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
