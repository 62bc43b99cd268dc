/*
 * Parcelable holder of one int type. writeToParcel stores it and the protected Parcel constructor
 * reads it back, reached through CREATOR, so parceling restores the single field.
 */
package com.ralvidex.guohao.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseAidlEvent implements Parcelable {
    public static final Creator<BaseAidlEvent> CREATOR = new Creator<BaseAidlEvent>() {
        @Override
        public BaseAidlEvent createFromParcel(Parcel in) {
            return new BaseAidlEvent(in);
        }

        @Override
        public BaseAidlEvent[] newArray(int size) {
            return new BaseAidlEvent[size];
        }
    };
    int type;

    public BaseAidlEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read in the Parcel constructor must mirror this write order, so any new field goes
        // in the same position in both.
        dest.writeInt(this.type);
    }

    protected BaseAidlEvent(Parcel in) {
        this.type = in.readInt();
    }
}
