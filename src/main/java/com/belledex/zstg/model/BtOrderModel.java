/*
 * Holds the reply that creates a subsidy order: status code, message, and a DataDTO with the order
 * id and the ad id, both kept as strings.
 */
package com.belledex.zstg.model;

/** A subsidy (perk) order made before its reward video or payment. */
public class BtOrderModel {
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
        private String oid;
        /**
         * Text, not a number, so it is passed on exactly as received.
         */
        private String adv_id;

        public String getOid() {
            return oid;
        }

        public String getAdv_id() {
            return adv_id;
        }
    }
}
