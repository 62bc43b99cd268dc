/*
 * A Parcelable delivery address that screens can pass in an Intent. The parcel constructor reads
 * the eight fields in exactly the order writeToParcel writes them. Adding, removing or reordering
 * a field means changing both methods the same way, or values land in the wrong fields. This class
 * has no setters.
 */
package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address. is_default is 1 for the default address, else 0.
 */
public class AddressBean implements Parcelable {
    private String id;
    private String name;
    private String telephone;
    private String province;
    private String city;
    private String district;
    private String address;
    private int is_default;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getTelephone() { return telephone; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAddress() { return address; }
    /**
     * Returns the int flag itself, not a boolean, so callers compare it with 1.
     */
    public int isIs_default() { return is_default; }

    /**
     * Used by CREATOR to rebuild an address from a parcel. The reads below must mirror
     * writeToParcel one for one.
     */
    protected AddressBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        telephone = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        is_default = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(telephone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        // is_default is written last as an int, matching the final readInt in the parcel
        // constructor.
        dest.writeInt(is_default);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android finds this field by the name CREATOR when unmarshalling an AddressBean. Renaming it
     * breaks passing the address between screens.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) { return new AddressBean(in); }

        @Override
        public AddressBean[] newArray(int size) { return new AddressBean[size]; }
    };
}
