/*
 * Holds a prescription reply read back for display and payment, with the herb list in rx and dose
 * details in extraData. It crosses screens in a Parcel as one Gson JSON string, so its fields,
 * nested ones too, travel without parcel code of their own.
 */
package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A prescription reply as read back. Amounts are in yuan, created_at in seconds; paid is 1 once
 * paid. Parcelled as its JSON text.
 */
public class RecipeDetailBean implements Parcelable {
    private int id;
    private int userid;
    private int consultation_id;
    private String title;
    private String content;
    private String usage;
    private String amount;
    /**
     * amount and total_amount are separate text values; neither is computed from the other here.
     */
    private String total_amount;
    private int paid;
    /**
     * has_order is the only field with a setter, so a screen can mark the reply as ordered; the
     * change is kept when the bean is parcelled, as the JSON is written from the current fields.
     */
    private boolean has_order;
    private long created_at;
    private List<String> images;
    private UserSimpleBean doctor;
    private RxBean rx;
    private RecipeBean.extraData extra_data;

    public int getId() { return id; }
    public int getUserid() { return userid; }
    public int getConsultation_id() { return consultation_id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getUsage() { return usage; }
    public String getAmount() { return amount; }
    public String getTotal_amount() { return total_amount; }
    public int getPaid() { return paid; }
    public boolean isHas_order() { return has_order; }
    public void setHas_order(boolean has_order) { this.has_order = has_order; }
    public long getCreated_at() { return created_at; }
    public List<String> getImages() { return images; }
    public UserSimpleBean getDoctor() { return doctor; }
    public RxBean getRx() { return rx; }
    public RecipeBean.extraData getExtra_data() { return extra_data; }

    public static class RxBean {
        private String title;
        private List<ItemsBean> items;

        public String getTitle() { return title; }
        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String name;
            private String price;
            private String weight;
            /**
             * is_enough_stock is kept per herb line, so stock is judged item by item, not for the
             * whole prescription.
             */
            private boolean is_enough_stock;

            public String getName() { return name; }
            public String getPrice() { return price; }
            public String getWeight() { return weight; }
            public boolean isIs_enough_stock() { return is_enough_stock; }
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    public static final Creator<RecipeDetailBean> CREATOR = new Creator<RecipeDetailBean>() {
        @Override
        public RecipeDetailBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), RecipeDetailBean.class); }

        @Override
        public RecipeDetailBean[] newArray(int size) { return new RecipeDetailBean[size]; }
    };
}
