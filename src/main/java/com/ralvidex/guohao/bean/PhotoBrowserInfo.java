/*
 * Carries what the photo browser needs to open: built through create, then passed in a Parcel as
 * one Gson JSON string and rebuilt by CREATOR from that same string.
 */
package com.ralvidex.guohao.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * What the photo browser opens: the picture paths, the one shown first and, if known, where each
 * thumbnail sits on screen. Parcelled as its JSON text.
 */
public class PhotoBrowserInfo implements Parcelable {
    private int currentPhotoPosition;
    /**
     * Rect keeps its bounds in public int fields, which Gson writes and reads like any other
     * fields, so the thumbnail positions survive the parcel.
     */
    private List<Rect> viewLocalRects;
    private List<String> photoUrls;

    public static PhotoBrowserInfo create(int currentPhotoPosition, List<Rect> viewLocalRects, List<String> photoUrls) {
        PhotoBrowserInfo info = new PhotoBrowserInfo();
        info.currentPhotoPosition = currentPhotoPosition;
        // The lists are stored as given, not copied, so changes the caller makes before parcelling
        // show up here.
        info.viewLocalRects = viewLocalRects;
        info.photoUrls = photoUrls;
        return info;
    }

    public int getCurrentPhotoPosition() { return currentPhotoPosition; }
    public List<Rect> getViewLocalRects() { return viewLocalRects; }
    public List<String> getPhotoUrls() { return photoUrls; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    public static final Creator<PhotoBrowserInfo> CREATOR = new Creator<PhotoBrowserInfo>() {
        @Override
        public PhotoBrowserInfo createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), PhotoBrowserInfo.class); }

        @Override
        public PhotoBrowserInfo[] newArray(int size) { return new PhotoBrowserInfo[size]; }
    };
}
