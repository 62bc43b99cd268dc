/*
 * Carries one int total fixed by the constructor and read through getTotal.
 */
package com.ralvidex.guohao.eventbus;

public class onListDataEvent {
    public onListDataEvent(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    int total;
}
