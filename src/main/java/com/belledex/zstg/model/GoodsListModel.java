/*
 * Holds one page of goods, with the items one level down at getData().getData(). Each DataDTO2 is
 * a list entry with an id, title, image, three price strings, three perk strings, a get count and
 * an is_wr flag.
 */
package com.belledex.zstg.model;

import java.util.List;

/** One page of goods. */
public class GoodsListModel {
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
             * Primitive int; 0 when the entry has no id.
             */
            private int id;
            private String title;
            private String image;
            private String price;
            private String original_price;
            private String min_price;
            /**
             * Three separate fields rather than a list, so each perk tier is read through its own
             * getter.
             */
            private String perk1;
            private String perk2;
            private String perk3;
            private int get_num;
            /**
             * Boxed Integer, unlike the other numbers here, so an absent flag stays null.
             * Comparing it with == to an int unboxes it and throws NullPointerException when it is
             * null.
             */
            private Integer is_wr;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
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

            public String getPerk1() {
                return perk1;
            }

            public String getPerk2() {
                return perk2;
            }

            public String getPerk3() {
                return perk3;
            }

            public int getGet_num() {
                return get_num;
            }

            public Integer getIs_wr() {
                return is_wr;
            }
        }
    }
}
