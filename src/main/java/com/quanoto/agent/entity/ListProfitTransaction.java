/*
 * Withdrawal record row. Type and status can only be read; amount and time can also be set.
 */
package com.quanoto.agent.entity;

/**
 * 提现记录条目
 */
public class ListProfitTransaction {
    private String type;
    private String status;
    /**
     * Kept as a String for display; no number parsing is done here.
     */
    private String amount;
    private String time;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
