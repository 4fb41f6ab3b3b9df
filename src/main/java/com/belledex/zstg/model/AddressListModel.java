/*
 * Holds a list of addresses returned with a status code. The outer reply is read-only, while each
 * nested DataDTO has setters and a no-argument constructor, so it can be built or edited on the
 * client. The outer getter returns the held list itself, not a copy, so a caller that changes it
 * changes this object.
 */
package com.belledex.zstg.model;

import java.io.Serializable;
import java.util.List;

public class AddressListModel {
    private int code;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /** One address; travels in an Intent as extra "obj". */
    public static class DataDTO implements Serializable {
        /**
         * Every field is a String or an Integer, both Serializable, so a whole address can be
         * written out by Java serialization.
         */
        private Integer id;
        private String consignee;
        private String phone;
        private String province_name;
        private String city_name;
        private String area_name;
        private String address;
        /**
         * Stored as text; setIs_default accepts any string, and no value is checked here.
         */
        private String is_default;

        /**
         * Leaves every field null, so an address made this way has no id until setId is called.
         */
        public DataDTO() {
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
