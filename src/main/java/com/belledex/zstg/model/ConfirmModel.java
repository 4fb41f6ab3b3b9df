/*
 * Holds only the status code of a confirm reply, read through one getter.
 */
package com.belledex.zstg.model;

public class ConfirmModel {
    private int code;

    public int getCode() {
        return code;
    }
}
