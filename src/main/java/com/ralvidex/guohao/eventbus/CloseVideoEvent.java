/*
 * Holds one title string that starts null and changes only through setTitle.
 */
package com.ralvidex.guohao.eventbus;

public class CloseVideoEvent {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
