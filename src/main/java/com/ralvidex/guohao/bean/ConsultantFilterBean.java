package com.ralvidex.guohao.bean;

import java.io.Serializable;

/**
 * One entry of a defines list (a specialty, job, type...). selected is kept by filter screens.
 */
public class ConsultantFilterBean implements Serializable {
    private int id;
    private String name;
    private boolean selected;

    public int getId() { return id; }
    public String getName() { return name; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
