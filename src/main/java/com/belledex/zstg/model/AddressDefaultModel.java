/*
 * Carries a reply made of a numeric status code and at most one address, all exposed through
 * getters with no setters, so no code in this class changes its state.
 */
package com.belledex.zstg.model;

/** The default address; data is null when there is none. */
public class AddressDefaultModel {
    /**
     * Primitive int, so a reply without a code reads as 0 rather than null.
     */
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
         * Boxed Integer, so a missing id stays null instead of becoming 0.
         */
        private Integer id;
        private String consignee;
        private String phone;
        private String province_name;
        private String city_name;
        private String area_name;
        private String address;
        /**
         * Kept as text, not a boolean; its values are not checked or interpreted in this class.
         */
        private String is_default;

        public Integer getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
