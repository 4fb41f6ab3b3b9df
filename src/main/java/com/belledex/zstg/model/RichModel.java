/*
 * Holds one page reply, a status code and a content string, with the content reached as
 * getData().getContent().
 */
package com.belledex.zstg.model;

/** A rich-text (HTML) page. */
public class RichModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Stored unparsed, exactly as received.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
