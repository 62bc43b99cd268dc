/*
 * Profile of another user, passed between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must agree field by field: the ints and strings, then three booleans as bytes, then
 * a presence byte for timeline followed by its image list. The only constructor is protected and
 * reads a Parcel, and CREATOR is the path Android uses to call it.
 */
package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A user's profile as seen by another user; remarks is that user's note name for them, and
 * timeline holds the pictures of their latest posts.
 */
public class FriendDetailBean implements Parcelable {
    private int id;
    private String name;
    private String avatar;
    private int gender;
    private String remarks;
    private String user_no;
    private String telephone;
    private String email;
    private String wx_city;
    private boolean invited;
    private boolean is_doctor;
    private boolean is_consultant;
    /**
     * May be null; writeToParcel records that with a marker byte instead of writing a list.
     */
    private TimelineBean timeline;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public int getGender() { return gender; }
    public String getRemarks() { return remarks; }
    public String getUser_no() { return user_no; }
    public String getTelephone() { return telephone; }
    public String getEmail() { return email; }
    public String getWx_city() { return wx_city; }
    public boolean isInvited() { return invited; }
    public boolean isIs_doctor() { return is_doctor; }
    public boolean isIs_consultant() { return is_consultant; }
    public TimelineBean getTimeline() { return timeline; }

    public static class TimelineBean {
        private List<String> images;

        public List<String> getImages() { return images; }
    }

    /**
     * Mirrors writeToParcel read for read. Any change to the order or types on one side must be
     * made on the other, or later fields read shifted bytes.
     */
    protected FriendDetailBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        remarks = in.readString();
        user_no = in.readString();
        telephone = in.readString();
        email = in.readString();
        wx_city = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        invited = in.readByte() != 0;
        is_doctor = in.readByte() != 0;
        is_consultant = in.readByte() != 0;
        // A marker byte of 1 means a TimelineBean follows. With 0 the field stays null and no list
        // is read, so both sides must test the same condition.
        if (in.readByte() != 0) {
            timeline = new TimelineBean();
            // Rebuilt as a new ArrayList; a list written as null by writeStringList comes back as
            // null.
            timeline.images = in.createStringArrayList();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeString(remarks);
        dest.writeString(user_no);
        dest.writeString(telephone);
        dest.writeString(email);
        dest.writeString(wx_city);
        dest.writeByte((byte) (invited ? 1 : 0));
        dest.writeByte((byte) (is_doctor ? 1 : 0));
        dest.writeByte((byte) (is_consultant ? 1 : 0));
        // Written before the list so the reader knows whether to expect one; a null timeline
        // writes just the byte 0.
        dest.writeByte((byte) (timeline != null ? 1 : 0));
        if (timeline != null) {
            dest.writeStringList(timeline.images);
        }
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android calls createFromParcel to rebuild the bean on the receiving side.
     */
    public static final Creator<FriendDetailBean> CREATOR = new Creator<FriendDetailBean>() {
        @Override
        public FriendDetailBean createFromParcel(Parcel in) { return new FriendDetailBean(in); }

        @Override
        public FriendDetailBean[] newArray(int size) { return new FriendDetailBean[size]; }
    };
}
