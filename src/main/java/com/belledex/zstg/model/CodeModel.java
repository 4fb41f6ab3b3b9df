/*
 * Holds only a numeric status code; it reads as 0 when absent because the field is a primitive
 * int.
 */
package com.belledex.zstg.model;

public class CodeModel {
    private int code;

    public int getCode() {
        return code;
    }
}
