/*
 * Holds the full detail of one order: a status code plus a DataDTO. The DataDTO gives the order id
 * and number, a status name, and the delivery address split into consignee, phone and region
 * parts. It also holds four money amounts as strings, the pay type, the creation time, a list of
 * button names, an expiry holder and the ordered items. Every part is read through getters only,
 * and nested lists are returned as held, not copied.
 */
package com.belledex.zstg.model;

import java.util.List;

public class OrderDetail {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String order_sn;
        private String status_name;
        private String consignee;
        private String phone;
        /**
         * The address arrives as three region names plus a street line, so showing it in full
         * means joining them in order: province, city, area, then address.
         */
        private String province_name;
        private String city_name;
        private String area_name;
        private String address;
        /**
         * Four separate amount strings; this class does no arithmetic between them.
         */
        private String goods_original_amount;
        private String total_amount;
        private String other_discount_amount;
        private String total_fee;
        private String pay_type;
        /**
         * Primitive long, so a missing creation time reads as 0.
         */
        private long createtime;
        /**
         * Button names as plain strings; this class gives them no meaning.
         */
        private List<String> btns;
        /**
         * Wrapped in its own object, so getExt_arr() must be non-null before the expiry is read.
         */
        private ExtArrDTO ext_arr;
        private List<ItemDTO> item;

        public int getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStatus_name() {
            return status_name;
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

        public String getGoods_original_amount() {
            return goods_original_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getOther_discount_amount() {
            return other_discount_amount;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getPay_type() {
            return pay_type;
        }

        public long getCreatetime() {
            return createtime;
        }

        public List<String> getBtns() {
            return btns;
        }

        public ExtArrDTO getExt_arr() {
            return ext_arr;
        }

        public List<ItemDTO> getItem() {
            return item;
        }

        public static class ExtArrDTO {
            /**
             * Primitive long; 0 when the reply has no expiry.
             */
            private long expired_time;

            public long getExpired_time() {
                return expired_time;
            }
        }

        /**
         * One ordered line: its id, goods title and image, paid price, dispatch fee, its own
         * status name and a tracking number string.
         */
        public static class ItemDTO {
            private int id;
            private String goods_title;
            private String goods_image;
            private String pay_price;
            private String dispatch_fee;
            private String status_name;
            private String express_no;

            public int getId() {
                return id;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getDispatch_fee() {
                return dispatch_fee;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getExpress_no() {
                return express_no;
            }
        }
    }
}
