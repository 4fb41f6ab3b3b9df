/*
 * Holds a list of questions with a status code; each entry is a title and a content string.
 */
package com.belledex.zstg.model;

import java.util.List;

public class QuestionModel {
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
        /**
         * Kept as given; this class does not parse or trim either string.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
