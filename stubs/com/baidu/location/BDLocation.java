// Stand-in for Baidu location (native .so, needs GPS/network): a fix as LocationClient reports it.
package com.baidu.location;

public class BDLocation {
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeCriteriaException;
    private double latitude, longitude;
    private String province, city, district, street;

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }

    /** The full address, country first, as the app expects ("中国" is cut off by its callers). */
    public String getAddrStr() {
        return locType == TypeNetWorkLocation ? "中国" + province + city + district + street : null;
    }

    /** The position the system properties guohao.location.* give, or a "no location" result. */
    static BDLocation fromSettings() {
        BDLocation l = new BDLocation();
        String lat = System.getProperty("guohao.location.lat"), lng = System.getProperty("guohao.location.lng");
        if (lat == null || lng == null) return l;
        l.locType = TypeNetWorkLocation;
        l.latitude = Double.parseDouble(lat);
        l.longitude = Double.parseDouble(lng);
        l.province = System.getProperty("guohao.location.province", "");
        l.city = System.getProperty("guohao.location.city", "");
        l.district = System.getProperty("guohao.location.district", "");
        l.street = System.getProperty("guohao.location.street", "");
        return l;
    }
}
