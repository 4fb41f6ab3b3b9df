package com.belledex.zstg.model;

/** Answer to a cash-out request; time is the request time in epoch seconds. */
public class CashOutModel {
    private int code;
    private String msg;
    private String time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
