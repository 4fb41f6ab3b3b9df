/*
 * Holds the zero/record answer, filled by Gson from JSON keys matching the field names; data
 * carries a count, a total and the list of records, one ListsDTO per record.
 */
package com.belledex.zstg.model;

import java.util.List;

/** The user's 0-yuan grab records. */
public class ZeroRecordModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Integer, not int, so a key missing from the JSON leaves null rather than 0; unboxing it
         * then throws, so callers check for null first.
         */
        private Integer total_num;
        private String total;
        private List<ListsDTO> lists;

        public Integer getTotal_num() {
            return total_num;
        }

        public String getTotal() {
            return total;
        }

        public List<ListsDTO> getLists() {
            return lists;
        }

        public static class ListsDTO {
            private int gid;
            private String image;
            /**
             * Prices and perk amounts stay as the backend's strings, unparsed, so number
             * formatting is left to the caller.
             */
            private String price;
            private String min_price;
            private String perk_total;
            private int num_adv;
            private String perk_adv;
            private int get_num;
            private int stock;
            /**
             * long, so a value past the int range still fits.
             */
            private long add_time;

            public int getGid() {
                return gid;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getPerk_total() {
                return perk_total;
            }

            public int getNum_adv() {
                return num_adv;
            }

            public String getPerk_adv() {
                return perk_adv;
            }

            public int getGet_num() {
                return get_num;
            }

            public int getStock() {
                return stock;
            }

            public long getAdd_time() {
                return add_time;
            }
        }
    }
}
