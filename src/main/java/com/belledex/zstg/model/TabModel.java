/*
 * Holds the tab list. Each entry has a category id, a type name, and two icon strings, icon_on and
 * icon_off.
 */
package com.belledex.zstg.model;

import java.util.List;

public class TabModel {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Primitive int; 0 when absent. No status code field is kept in this reply.
         */
        private int cid;
        private String type_name;
        private String icon_on;
        private String icon_off;

        public int getCid() {
            return cid;
        }

        public String getType_name() {
            return type_name;
        }

        public String getIcon_on() {
            return icon_on;
        }

        public String getIcon_off() {
            return icon_off;
        }
    }
}
