/*
 * Holds three balance-related amounts as strings, each null until set.
 */
package com.ralvidex.guohao.bean;

public class BalanceBean{

    private String balance;
    private String benefit;

    public String getConsultation_balance() {
        return consultation_balance;
    }

    public void setConsultation_balance(String consultation_balance) {
        this.consultation_balance = consultation_balance;
    }

    /**
     * Declared after its accessors but an ordinary field like the other two, and null by default.
     */
    private String consultation_balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }




}
