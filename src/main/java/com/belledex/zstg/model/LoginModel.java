/*
 * Holds the login reply: status code, message, and the user's numeric id with a token string.
 */
package com.belledex.zstg.model;

public class LoginModel {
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
        private int id;
        /**
         * Kept as a plain string; this class does no checking on it.
         */
        private String token;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
