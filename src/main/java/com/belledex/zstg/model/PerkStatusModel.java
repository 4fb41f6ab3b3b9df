/*
 * Holds the subsidy status reply: a status code plus an int status, an end time and an amount
 * string.
 */
package com.belledex.zstg.model;

/** The user's shopping subsidy; data is null when there is none. */
public class PerkStatusModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int status;
        /**
         * Primitive long; 0 when the reply has no end time.
         */
        private long end_time;
        private String amount;

        public int getStatus() {
            return status;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getAmount() {
            return amount;
        }
    }
}
