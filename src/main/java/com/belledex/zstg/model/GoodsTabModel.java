/*
 * Holds one category's children as a list of id and name pairs; no status code field is kept.
 */
package com.belledex.zstg.model;

import java.util.List;

/** A goods category with its child categories. */
public class GoodsTabModel {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ChildrenDTO> children;

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public static class ChildrenDTO {
            /**
             * Primitive int id; 0 when absent.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
