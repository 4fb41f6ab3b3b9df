/*
 * Holds a payment-preparation reply: status code, message and a single pay_data string.
 */
package com.belledex.zstg.model;

/** A prepared payment; pay_data goes to the pay SDK. */
public class PrepareModel {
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
         * Opaque text; this class passes it on without parsing it.
         */
        private String pay_data;

        public String getPay_data() {
            return pay_data;
        }
    }
}
