/*
 * Holds a list of entries with a status code; each entry is a title and an end time.
 */
package com.belledex.zstg.model;

import java.util.List;

public class SubOrderModel {
    private int code;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String title;
        /**
         * Primitive long; 0 when absent.
         */
        private long end_time;

        public String getTitle() {
            return title;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
