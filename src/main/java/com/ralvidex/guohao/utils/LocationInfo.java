/*
 * A plain holder of a place. Until set, the coordinates are 0.0 and the address is null.
 */
package com.ralvidex.guohao.utils;

/**
 * A place: latitude, longitude and an address line.
 */
public class LocationInfo {
    private double latitude;
    private double longitude;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
