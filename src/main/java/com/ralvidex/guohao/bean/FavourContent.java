/*
 * Carries a shared or saved item between screens as a Parcelable. The Parcel constructor and
 * writeToParcel move the same ten strings in the same order, and CREATOR rebuilds instances from a
 * Parcel. The public constructor and the setters let sharing code fill a blank instance field by
 * field.
 */
package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What is shared or saved: aid is the item id, authorId its title (or a media url), aimg its
 * picture, adescribe its text; cid, cname and cimg name the chat user it came from.
 */
public class FavourContent implements Parcelable {
    private String aid;
    private String aimg;
    private String adescribe;
    private String authorId;
    private String title;
    private String myShareType;
    private String type;
    private String cid;
    private String cname;
    private String cimg;

    /**
     * Makes an empty instance for callers that fill the fields through the setters; unparcelling
     * uses the protected constructor instead.
     */
    public FavourContent() {
    }

    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    public String getAimg() { return aimg; }
    public void setAimg(String aimg) { this.aimg = aimg; }
    public String getAdescribe() { return adescribe; }
    public void setAdescribe(String adescribe) { this.adescribe = adescribe; }
    public String getAuthorId() { return authorId; }
    public void setAuthorId(String authorId) { this.authorId = authorId; }
    public String getTitle() { return title; }
    public String getMyShareType() { return myShareType; }
    public void setMyShareType(String myShareType) { this.myShareType = myShareType; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public void setCid(String cid) { this.cid = cid; }
    public String getCname() { return cname; }
    public void setCname(String cname) { this.cname = cname; }
    public String getCimg() { return cimg; }
    public void setCimg(String cimg) { this.cimg = cimg; }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The Parcel stores no field
     * names, so adding, removing or reordering a field in one method but not the other shifts
     * every later value into the wrong field.
     */
    protected FavourContent(Parcel in) {
        aid = in.readString();
        aimg = in.readString();
        adescribe = in.readString();
        authorId = in.readString();
        title = in.readString();
        myShareType = in.readString();
        type = in.readString();
        cid = in.readString();
        cname = in.readString();
        cimg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so fields that were never set come back as null after
        // the round trip.
        dest.writeString(aid);
        dest.writeString(aimg);
        dest.writeString(adescribe);
        dest.writeString(authorId);
        dest.writeString(title);
        dest.writeString(myShareType);
        dest.writeString(type);
        dest.writeString(cid);
        dest.writeString(cname);
        dest.writeString(cimg);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android needs this to unparcel the type. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<FavourContent> CREATOR = new Creator<FavourContent>() {
        @Override
        public FavourContent createFromParcel(Parcel in) { return new FavourContent(in); }

        @Override
        public FavourContent[] newArray(int size) { return new FavourContent[size]; }
    };
}
