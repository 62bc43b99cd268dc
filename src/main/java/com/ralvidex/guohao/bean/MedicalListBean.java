package com.ralvidex.guohao.bean;

/**
 * A herb: price per unit and weight are strings of numbers; select is the picker's tick.
 */
public class MedicalListBean {
    private String name;
    private String code;
    private String unit;
    private String price;
    private String weight;
    private boolean select;

    public String getName() { return name; }
    public String getCode() { return code; }
    public String getUnit() { return unit; }
    public String getPrice() { return price; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
