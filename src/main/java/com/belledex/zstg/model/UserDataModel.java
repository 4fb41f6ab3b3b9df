/*
 * Holds the user/data answer; Gson fills the private fields by reflection from JSON keys of the
 * same names, so renaming a field breaks its mapping.
 */
package com.belledex.zstg.model;

/** Order counts per state. */
public class UserDataModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private OrderNumDTO order_num;

        public OrderNumDTO getOrder_num() {
            return order_num;
        }

        public static class OrderNumDTO {
            /**
             * Keyed like the order/list types; a count missing from the JSON stays 0.
             */
            private int nopay;
            private int nosend;
            private int noget;
            private int finish;

            public int getNopay() {
                return nopay;
            }

            public int getNosend() {
                return nosend;
            }

            public int getNoget() {
                return noget;
            }

            public int getFinish() {
                return finish;
            }
        }
    }
}
