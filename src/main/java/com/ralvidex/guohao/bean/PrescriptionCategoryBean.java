/*
 * A prescription category that is parcelled field by field rather than as JSON, so writeToParcel
 * and createFromParcel must keep the same order: id, name, rx_count.
 */
package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A prescription category and how many prescriptions it holds.
 */
public class PrescriptionCategoryBean implements Parcelable {
    private int id;
    private String name;
    private int rx_count;

    public int getId() { return id; }
    public String getName() { return name; }
    /**
     * name is the only field with a setter, so it is the one value callers can change after
     * loading.
     */
    public void setName(String name) { this.name = name; }
    public int getRx_count() { return rx_count; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(rx_count);
    }

    public static final Creator<PrescriptionCategoryBean> CREATOR = new Creator<PrescriptionCategoryBean>() {
        @Override
        public PrescriptionCategoryBean createFromParcel(Parcel in) {
            // Reads in the order written; swapping the two readInt calls would give id the count
            // and rx_count the id.
            PrescriptionCategoryBean bean = new PrescriptionCategoryBean();
            bean.id = in.readInt();
            bean.name = in.readString();
            bean.rx_count = in.readInt();
            return bean;
        }

        @Override
        public PrescriptionCategoryBean[] newArray(int size) { return new PrescriptionCategoryBean[size]; }
    };
}
