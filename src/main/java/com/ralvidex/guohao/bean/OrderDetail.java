/*
 * Bundles an order with its prescription and passes them between screens as one JSON string in a
 * Parcel; Gson writes and reads the fields, so new fields travel without touching the parcel code.
 */
package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * An order with the prescription it was bought from. Parcelled as its JSON text.
 */
public class OrderDetail implements Parcelable {
    private OrderBean order;
    private Rx rx;

    public OrderBean getOrder() { return order; }
    public Rx getRx() { return rx; }

    /**
     * Rx reuses RecipeBean.extraData for the dose details, as OrderBean does.
     */
    public static class Rx {
        private String title;
        private RecipeBean.extraData extra_data;

        public String getTitle() { return title; }
        public RecipeBean.extraData getExtra_data() { return extra_data; }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), OrderDetail.class); }

        @Override
        public OrderDetail[] newArray(int size) { return new OrderDetail[size]; }
    };
}
