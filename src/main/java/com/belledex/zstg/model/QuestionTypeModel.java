/*
 * Holds question categories as id and name pairs; no status code field is kept.
 */
package com.belledex.zstg.model;

import java.util.List;

public class QuestionTypeModel {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Primitive int; 0 when absent.
         */
        private int id;
        private String t_name;

        public int getId() {
            return id;
        }

        public String getT_name() {
            return t_name;
        }
    }
}
