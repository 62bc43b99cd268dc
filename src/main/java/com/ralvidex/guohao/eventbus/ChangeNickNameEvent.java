/*
 * Mutable holder of one title string, null until setTitle is called.
 */
package com.ralvidex.guohao.eventbus;

public class ChangeNickNameEvent {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
