/*
 * Collects a prescription reply through its setters: the message, the herb lines, pictures, the
 * price and the dose details in extraData. extraData is shared with OrderBean, OrderDetail.Rx and
 * RecipeDetailBean, so one type describes doses whether they are being sent or read back.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A prescription reply sent to a patient or a consultation. amount is in yuan.
 */
public class RecipeBean {
    /**
     * target_userid and consultation_id are ints, so whichever is not set stays 0, Java's default,
     * as there is no way to mark it absent.
     */
    private int target_userid;
    private String hospital_id;
    private int consultation_id;
    /**
     * amount is text, so a price such as 12.50 keeps its decimals exactly as entered instead of
     * passing through a double.
     */
    private String amount;
    private String title;
    private String content;
    private String rx_title;
    private String usage;
    /**
     * rx_items carries the herb lines, the same MedicalListBean list used by
     * PrescriptionRequestBean and PrescriptionDetailBean.
     */
    private List<MedicalListBean> rx_items;
    private List<String> images;
    /**
     * extra_data is null until setExtra_data is called; nothing here creates it.
     */
    private extraData extra_data;

    public int getTarget_userid() { return target_userid; }
    public void setTarget_userid(int target_userid) { this.target_userid = target_userid; }
    public String getHospital_id() { return hospital_id; }
    public void setHospital_id(String hospital_id) { this.hospital_id = hospital_id; }
    public int getConsultation_id() { return consultation_id; }
    public void setConsultation_id(int consultation_id) { this.consultation_id = consultation_id; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getRx_title() { return rx_title; }
    public void setRx_title(String rx_title) { this.rx_title = rx_title; }
    public String getUsage() { return usage; }
    public void setUsage(String usage) { this.usage = usage; }
    public List<MedicalListBean> getRx_items() { return rx_items; }
    public void setRx_items(List<MedicalListBean> rx_items) { this.rx_items = rx_items; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public extraData getExtra_data() { return extra_data; }
    public void setExtra_data(extraData extra_data) { this.extra_data = extra_data; }

    /**
     * Doses (rxNum packs, dayNum a day, dailyNum times a day), kind, pharmacy, use, taboos and the
     * follow-up time.
     */
    public static class extraData {
        /**
         * All dose fields are strings, so counts such as rxNum must be parsed before any
         * arithmetic.
         */
        private String rxNum;
        private String dayNum;
        private String dailyNum;
        private String rxType;
        private String rxDrugRoom;
        private String rxUse;
        private String rxAvoid;
        /**
         * Renaming any field here changes the JSON that the Gson-parcelled OrderDetail and
         * RecipeDetailBean write and read.
         */
        private String rxTCU;

        public String getRxNum() { return rxNum; }
        public void setRxNum(String rxNum) { this.rxNum = rxNum; }
        public String getDayNum() { return dayNum; }
        public void setDayNum(String dayNum) { this.dayNum = dayNum; }
        public String getDailyNum() { return dailyNum; }
        public void setDailyNum(String dailyNum) { this.dailyNum = dailyNum; }
        public void setRxType(String rxType) { this.rxType = rxType; }
        public String getRxDrugRoom() { return rxDrugRoom; }
        public void setRxDrugRoom(String rxDrugRoom) { this.rxDrugRoom = rxDrugRoom; }
        public String getRxUse() { return rxUse; }
        public void setRxUse(String rxUse) { this.rxUse = rxUse; }
        public String getRxAvoid() { return rxAvoid; }
        public void setRxAvoid(String rxAvoid) { this.rxAvoid = rxAvoid; }
        public String getRxTCU() { return rxTCU; }
        public void setRxTCU(String rxTCU) { this.rxTCU = rxTCU; }
    }
}
