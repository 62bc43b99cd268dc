/*
 * Holds one title string, null by default, read and replaced through accessors.
 */
package com.ralvidex.guohao.eventbus;

public class RefreshOrderEvent {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
