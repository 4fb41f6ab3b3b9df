/*
 * Holds only the status code of an order-delete reply.
 */
package com.belledex.zstg.model;

public class OrderDelModel {
    private int code;

    public int getCode() {
        return code;
    }
}
