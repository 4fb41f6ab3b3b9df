/*
 * Builds an order on the client through setters only: address, mobile, source and type, plus a
 * list of GoodsModel lines. The outer class has no getters, so its own fields cannot be read back
 * from outside. Each GoodsModel line has both getters and setters, and every value in it,
 * including counts and prices, is a string.
 */
package com.belledex.zstg.model;

import java.util.ArrayList;

/** An order being built on the client; only its GoodsModel list is serialised, by fastjson through GoodsModel's getters. */
public class OrderModel {
    /**
     * No getters exist for these four fields, so nothing outside this class can read them back.
     */
    private String address_id;
    private String mobile;
    private String from;
    private String order_type;
    private ArrayList<GoodsModel> arrayList;

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * Stores the caller's list itself, not a copy, so lines added to that list later also appear
     * here.
     */
    public void setArrayList(ArrayList<GoodsModel> arrayList) {
        this.arrayList = arrayList;
    }

    public static class GoodsModel {
        private String goods_id;
        /**
         * Counts and prices are strings, e.g. goods_num "2" and goods_price "9.90"; nothing here
         * checks that they parse as numbers.
         */
        private String goods_num;
        private String goods_price;
        private String sku_price_id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getSku_price_id() {
            return sku_price_id;
        }

        public void setSku_price_id(String sku_price_id) {
            this.sku_price_id = sku_price_id;
        }
    }
}
