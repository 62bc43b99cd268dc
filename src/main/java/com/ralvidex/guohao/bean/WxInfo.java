/*
 * Passes a WeChat message's target page between components as a Parcelable, writing type then id
 * and reading them back in that order through CREATOR.
 */
package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The page a WeChat message opens: type is a ContentStr code, id the item.
 */
public class WxInfo implements Parcelable {
    private String type;
    private String id;

    public String getType() { return type; }
    public String getId() { return id; }

    @Override
    public int describeContents() { return 0; }

    /**
     * Must stay in step with createFromParcel, where both sides handle type first and then id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(id);
    }

    public static final Creator<WxInfo> CREATOR = new Creator<WxInfo>() {
        @Override
        public WxInfo createFromParcel(Parcel in) {
            // The fields are set directly because the class has no setters.
            WxInfo info = new WxInfo();
            info.type = in.readString();
            info.id = in.readString();
            return info;
        }

        @Override
        public WxInfo[] newArray(int size) { return new WxInfo[size]; }
    };
}
