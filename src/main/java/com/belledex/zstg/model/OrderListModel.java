/*
 * Holds a page of orders, reached through getData().getData(). Each DataDTO2 is an order summary
 * with an id, order number, status name, creation time, button names and its items. Each ItemDTO
 * is a lighter order line holding a title, image, paid price, status and its own creation time.
 */
package com.belledex.zstg.model;

import java.util.List;

public class OrderListModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<DataDTO2> data;

        public List<DataDTO2> getData() {
            return data;
        }

        public static class DataDTO2 {
            /**
             * Primitive int; 0 when absent.
             */
            private int id;
            private String order_sn;
            private String status_name;
            /**
             * A primitive long here and on each item, so an absent time reads as 0.
             */
            private long createtime;
            private List<String> btns;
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

            public long getCreatetime() {
                return createtime;
            }

            public List<String> getBtns() {
                return btns;
            }

            public List<ItemDTO> getItem() {
                return item;
            }

            public static class ItemDTO {
                private String goods_title;
                private String goods_image;
                private String pay_price;
                private String status_name;
                /**
                 * Each item keeps its own time, separate from the order's createtime above.
                 */
                private long createtime;

                public String getGoods_title() {
                    return goods_title;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public String getPay_price() {
                    return pay_price;
                }

                public String getStatus_name() {
                    return status_name;
                }

                public long getCreatetime() {
                    return createtime;
                }
            }
        }
    }
}
