package com.ralvidex.guohao.bean;

/**
 * A herb of a medicine order; price per gram and weight in grams are strings of numbers.
 */
public class Medicinal {
    private String name;
    private String itemName;
    private String price;
    private String weight;

    public String getName() { return name; }
    public String getItemName() { return itemName; }
    public String getPrice() { return price; }
    public String getWeight() { return weight; }
}
