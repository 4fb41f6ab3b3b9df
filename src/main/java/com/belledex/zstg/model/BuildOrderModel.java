/*
 * Holds the reply to order creation: status code, message, and the new order's numeric id plus its
 * order number string.
 */
package com.belledex.zstg.model;

/** The order made by putGoods. */
public class BuildOrderModel {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Primitive int, so an absent id reads as 0.
         */
        private int id;
        private String order_sn;

        public int getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
