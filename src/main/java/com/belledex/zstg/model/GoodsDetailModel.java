/*
 * Holds one goods item's detail reply: a status code plus a DataDTO with title, images, prices,
 * stock, counters, a perk amount with its time, and a list of SKU prices. Every field is exposed
 * through getters only.
 */
package com.belledex.zstg.model;

import java.util.List;

public class GoodsDetailModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String title;
        private String image;
        /**
         * An image list alongside the single image field; the getter returns the held list itself,
         * not a copy.
         */
        private List<String> images;
        /**
         * Prices are kept as strings, so any arithmetic needs parsing first, e.g. new
         * BigDecimal(getPrice()).
         */
        private String price;
        private String original_price;
        private String min_price;
        /**
         * Primitive ints, so a missing stock or get_num reads as 0.
         */
        private int stock;
        private int get_num;
        private String wr_perk;
        /**
         * Primitive long; 0 when absent, and this class fixes no unit for it.
         */
        private long wr_time;
        private List<SkuPriceDTO> sku_price;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public List<String> getImages() {
            return images;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getMin_price() {
            return min_price;
        }

        public int getStock() {
            return stock;
        }

        public int getGet_num() {
            return get_num;
        }

        public String getWr_perk() {
            return wr_perk;
        }

        public long getWr_time() {
            return wr_time;
        }

        public List<SkuPriceDTO> getSku_price() {
            return sku_price;
        }

        public static class SkuPriceDTO {
            /**
             * Each SKU pairs an int id with a price string; the id reads 0 when absent.
             */
            private int id;
            private String price;

            public int getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
