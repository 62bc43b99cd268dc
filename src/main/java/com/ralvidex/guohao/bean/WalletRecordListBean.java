package com.ralvidex.guohao.bean;

/**
 * One page of wallet movements with the month's totals.
 */
public class WalletRecordListBean extends BaseListBean<WalletRecordItemsBean> {
    private String month_income;
    private String month_outcome;

    public String getMonth_income() { return month_income; }
    public String getMonth_outcome() { return month_outcome; }
}
