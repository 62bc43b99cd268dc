package com.ralvidex.guohao.bean;

/**
 * A WeChat pay result: 1 failed, 2 cancelled, 3 paid.
 */
public class PlayEvent {
    private final int result;

    public PlayEvent(int result) { this.result = result; }

    public int getResult() { return result; }
}
