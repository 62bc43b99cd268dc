/*
 * Holds one title string, null until set, through a getter and setter.
 */
package com.ralvidex.guohao.eventbus;

public class CloseCallEvent {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
