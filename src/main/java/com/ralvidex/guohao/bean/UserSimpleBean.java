/*
 * Carries a user summary between screens as a Parcelable. writeToParcel writes id, name, avatar
 * and intro in that order, and CREATOR reads them back in the same order into a new instance.
 */
package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user as other data shows it: id, name, avatar and self-introduction.
 */
public class UserSimpleBean implements Parcelable {
    private int id;
    private String name;
    private String avatar;
    private String intro;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getIntro() { return intro; }

    @Override
    public int describeContents() { return 0; }

    /**
     * The write order here and the read order in createFromParcel must match field for field, so a
     * change to one must be made to the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(intro);
    }

    public static final Creator<UserSimpleBean> CREATOR = new Creator<UserSimpleBean>() {
        @Override
        public UserSimpleBean createFromParcel(Parcel in) {
            UserSimpleBean bean = new UserSimpleBean();
            bean.id = in.readInt();
            bean.name = in.readString();
            bean.avatar = in.readString();
            bean.intro = in.readString();
            return bean;
        }

        @Override
        public UserSimpleBean[] newArray(int size) { return new UserSimpleBean[size]; }
    };
}
