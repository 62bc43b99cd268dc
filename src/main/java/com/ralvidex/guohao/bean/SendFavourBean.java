package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A favourite chosen on a web page to be sent into a chat. type names the chat cell. Parcelled as
 * its JSON text.
 */
public class SendFavourBean implements Parcelable {
    private String id;
    private String type;
    private ContentBean content;

    public String getId() { return id; }
    public String getType() { return type; }
    public ContentBean getContent() { return content; }

    /**
     * authorId holds the title, as in FavourContent.
     */
    public static class ContentBean {
        private String aid;
        private String authorId;
        private String cimg;
        private String url;

        public String getAid() { return aid; }
        public String getAuthorId() { return authorId; }
        public String getCimg() { return cimg; }
        public String getUrl() { return url; }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    public static final Creator<SendFavourBean> CREATOR = new Creator<SendFavourBean>() {
        @Override
        public SendFavourBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), SendFavourBean.class); }

        @Override
        public SendFavourBean[] newArray(int size) { return new SendFavourBean[size]; }
    };
}
