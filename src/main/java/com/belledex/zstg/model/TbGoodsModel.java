/*
 * Holds a list of coupon goods with a status code. Every field of an entry, including price,
 * coupon amount, end time and sales volume, is a string as received, so any arithmetic or date use
 * needs parsing.
 */
package com.belledex.zstg.model;

import java.util.List;

/** Taobao coupon goods. */
public class TbGoodsModel {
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
        private String pict_url;
        /**
         * Price and coupon amount are separate strings; this class does not subtract one from the
         * other.
         */
        private String zk_final_price;
        private String coupon_amount;
        /**
         * Two link strings per item, the coupon share link and the item link, kept as given.
         */
        private String coupon_share_url;
        /**
         * End time as text; its format is not fixed here.
         */
        private String coupon_end_time;
        private String item_url;
        private String user_type;
        private String shop_title;
        private String volume;

        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCoupon_share_url() {
            return coupon_share_url;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public String getItem_url() {
            return item_url;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getShop_title() {
            return shop_title;
        }

        public String getVolume() {
            return volume;
        }
    }
}
