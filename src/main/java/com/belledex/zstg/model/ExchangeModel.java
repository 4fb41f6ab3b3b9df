/*
 * Holds an exchange reply's status code and message; no data field is kept.
 */
package com.belledex.zstg.model;

public class ExchangeModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
