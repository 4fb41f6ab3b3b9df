/*
 * Holds a sign-in reply: status code, message, and the coins awarded as an int.
 */
package com.belledex.zstg.model;

public class SignInModel {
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
         * Primitive int, so a reply with no coin value reads as 0.
         */
        private int coin;

        public int getCoin() {
            return coin;
        }
    }
}
