/*
 * Mutable holder of one title string, null until setTitle assigns it.
 */
package com.ralvidex.guohao.eventbus;

public class UpdateHeadEvent {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
