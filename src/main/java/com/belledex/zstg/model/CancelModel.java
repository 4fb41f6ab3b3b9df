/*
 * Holds only the status code of a cancel reply; it keeps no message or data.
 */
package com.belledex.zstg.model;

public class CancelModel {
    private int code;

    public int getCode() {
        return code;
    }
}
