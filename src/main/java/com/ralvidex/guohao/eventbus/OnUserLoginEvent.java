/*
 * Carries one boolean given to the constructor and read through isChangeSelectTab, with no setter.
 */
package com.ralvidex.guohao.eventbus;

public class OnUserLoginEvent {
    boolean isChangeSelectTab;

    public OnUserLoginEvent(boolean isChangeSelectTab) {
        this.isChangeSelectTab = isChangeSelectTab;
    }

    public boolean isChangeSelectTab() {
        return isChangeSelectTab;
    }
}
