package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A province of the assets file province.json with its cities and their areas.
 */
public class CityJsonBean {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() { return city; }

    /**
     * The text the picker shows for this province.
     */
    public String getPickerViewText() { return name; }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() { return name; }
        public List<String> getArea() { return area; }
    }
}
