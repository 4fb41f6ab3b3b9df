/*
 * Holds coin history as a flat list under data, with each entry giving a type name, a coin change
 * and its creation time.
 */
package com.belledex.zstg.model;

import java.util.List;

public class CoinRecordModel {
    private int code;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String type_name;
        /**
         * Whole coins as an int; its sign is not checked here.
         */
        private int coin;
        private long createtime;

        public String getType_name() {
            return type_name;
        }

        public int getCoin() {
            return coin;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
