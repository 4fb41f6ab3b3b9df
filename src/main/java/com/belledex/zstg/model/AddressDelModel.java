/*
 * Holds the reply to an address delete: a status code and a message, both read-only.
 */
package com.belledex.zstg.model;

public class AddressDelModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
