package com.belledex.zstg.model;

import java.util.List;

/** App settings; payment lists the pay types offered ("alipay", "wechat"). */
public class InitDataModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<String> payment;

        public List<String> getPayment() {
            return payment;
        }
    }
}
