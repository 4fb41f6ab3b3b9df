package com.belledex.zstg.model;

/** A perk claim; oid goes with the reward video. */
public class ReceiveModel {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String oid;

        public String getOid() {
            return oid;
        }
    }
}
