package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * The ids of the chats pinned to the top and to the bottom of the conversation list.
 */
public class IMPlacmentBean {
    private List<String> top;
    private List<String> bottom;

    public List<String> getTop() { return top; }
    public List<String> getBottom() { return bottom; }
}
