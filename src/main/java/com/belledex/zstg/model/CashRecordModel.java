/*
 * Holds cash-out history as a paged reply. The list sits one level deeper, at getData().getData(),
 * and each entry gives an amount as text and a creation time.
 */
package com.belledex.zstg.model;

import java.util.List;

public class CashRecordModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<DataDTO2> data;

        public List<DataDTO2> getData() {
            return data;
        }

        public static class DataDTO2 {
            private String money;
            /**
             * Primitive long, so a missing time reads as 0.
             */
            private long createtime;

            public String getMoney() {
                return money;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
