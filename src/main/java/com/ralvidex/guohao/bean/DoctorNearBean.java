/*
 * Read-only record of a nearby doctor for a list: it has getters and no setters, and distance
 * stays a string, so sorting or arithmetic on it needs parsing first.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A doctor near the user; distance is in km.
 */
public class DoctorNearBean {
    private int id;
    private String name;
    private String avatar;
    private String distance;
    private List<String> fields;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getDistance() { return distance; }
    public List<String> getFields() { return fields; }
}
