package com.belledex.zstg.model;

/** The payout account of one type (accountInfo), also the answer to editAccount. */
public class AccountInfoModel {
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
        private String real_name;
        private String card_no;

        public String getReal_name() {
            return real_name;
        }

        public String getCard_no() {
            return card_no;
        }
    }
}
