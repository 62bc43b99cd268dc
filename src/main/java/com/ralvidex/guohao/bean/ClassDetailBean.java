/*
 * Holds one detail record made of strings, ints, three boolean flags, a nested ContentBean, a
 * UserSimpleBean and a list of category strings, and lets Android flatten it into a Parcel and
 * rebuild it from one. writeToParcel writes the fields in a fixed sequence. The protected Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence, so the two
 * methods must always change together. ContentBean follows the same pattern for its five strings
 * and is written into the outer parcel as a nested Parcelable.
 */
package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassDetailBean implements Parcelable {
    private String amount;
    private ContentBean content;
    private String cover;
    private String created_at;
    private int expire;
    private boolean has_follow;

    public boolean isHas_signup() {
        return has_signup;
    }

    public void setHas_signup(boolean has_signup) {
        this.has_signup = has_signup;
    }

    private int id;
    private String intro;
    private boolean is_follow;
    /**
     * has_signup's getter and setter sit above the field list; in the parcel its byte comes right
     * after is_follow's.
     */
    private boolean has_signup;
    private int read_num;
    private int signup_num;
    private String title;
    private int type;
    private UserSimpleBean user;
    private List<String> categories;

    /**
     * Leaves every field at its Java default: null references, 0 for ints and false for flags.
     */
    public ClassDetailBean() {
    }

    public String getAmount() {
        return amount;
    }

    public List<String> getCategories() {
        return categories;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getExpire() {
        return expire;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getSignup_num() {
        return signup_num;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public UserSimpleBean getUser() {
        return user;
    }

    public boolean isHas_follow() {
        return has_follow;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setHas_follow(boolean has_follow) {
        this.has_follow = has_follow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setSignup_num(int signup_num) {
        this.signup_num = signup_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(UserSimpleBean user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence here is the parcel format. Inserting or moving a field in only one of
        // the two methods shifts every later read and corrupts the rebuilt object.
        dest.writeString(this.amount);
        // writeParcelable records a null content as a null marker, so readParcelable gives back
        // null rather than failing.
        dest.writeParcelable(this.content, flags);
        dest.writeString(this.cover);
        dest.writeString(this.created_at);
        dest.writeInt(this.expire);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.has_follow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.intro);
        dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.has_signup ? (byte) 1 : (byte) 0);
        dest.writeInt(this.read_num);
        dest.writeInt(this.signup_num);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeParcelable(this.user, flags);
        // A null list is written with a length of -1 and comes back as null; otherwise it is
        // rebuilt as a new ArrayList.
        dest.writeStringList(this.categories);
    }


    /**
     * Android looks up this static field by name to rebuild instances; newArray lets it allocate
     * typed arrays of the bean.
     */
    public static final Parcelable.Creator<ClassDetailBean> CREATOR = new Parcelable.Creator<ClassDetailBean>() {
        @Override
        public ClassDetailBean createFromParcel(Parcel source) {
            return new ClassDetailBean(source);
        }

        @Override
        public ClassDetailBean[] newArray(int size) {
            return new ClassDetailBean[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel wrote them; each readString, readInt or
     * readByte consumes exactly what the matching write produced.
     */
    protected ClassDetailBean(Parcel in) {
        this.amount = in.readString();
        // Passing ContentBean's class loader lets the parcel find the nested class when it
        // recreates it.
        this.content = in.readParcelable(ContentBean.class.getClassLoader());
        this.cover = in.readString();
        this.created_at = in.readString();
        this.expire = in.readInt();
        this.has_follow = in.readByte() != 0;
        this.id = in.readInt();
        this.intro = in.readString();
        this.is_follow = in.readByte() != 0;
        this.has_signup = in.readByte() != 0;
        this.read_num = in.readInt();
        this.signup_num = in.readInt();
        this.title = in.readString();
        this.type = in.readInt();
        // Same approach as content: UserSimpleBean's class loader locates the user type, and a
        // null user comes back as null.
        this.user = in.readParcelable(UserSimpleBean.class.getClassLoader());
        this.categories = in.createStringArrayList();
    }

    /**
     * Nested Parcelable holding five strings. Its write order differs from the declaration order,
     * and its reader follows the write order.
     */
    public static class ContentBean implements Parcelable {
        private String begin;
        private String play;
        private String push;
        private String text;
        private String url;

        public ContentBean() {
        }

        public String getBegin() {
            return begin;
        }

        public String getPlay() {
            return play;
        }

        public String getPush() {
            return push;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public void setPlay(String play) {
            this.play = play;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is text, url, begin, push, play, not the field order. The ContentBean Parcel
            // constructor must read in this same order.
            dest.writeString(this.text);
            dest.writeString(this.url);
            dest.writeString(this.begin);
            dest.writeString(this.push);
            dest.writeString(this.play);
        }

        public static final Parcelable.Creator<ContentBean> CREATOR = new Parcelable.Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        /**
         * Mirrors writeToParcel's order exactly; reading in declaration order instead would put
         * each string into the wrong field.
         */
        protected ContentBean(Parcel in) {
            this.text = in.readString();
            this.url = in.readString();
            this.begin = in.readString();
            this.push = in.readString();
            this.play = in.readString();
        }
    }
}
