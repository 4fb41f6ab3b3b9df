/*
 * Holds the system settings reply. Every setting is a string, including the version, the update
 * flag and the ratio, so any numeric or boolean use needs parsing.
 */
package com.belledex.zstg.model;

/** System settings (common/sys_info), also read by the update check. */
public class SystemModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String perk_price;
        /**
         * Version as text; comparing versions needs parsing, since string order puts "10" before
         * "9".
         */
        private String version_a;
        private String version_a_msg;
        /**
         * A flag kept as text, not a boolean; its values are not fixed here.
         */
        private String is_true_update;
        private String app_download_url;
        private String app_alert_ratio;

        public String getPerk_price() {
            return perk_price;
        }

        public String getVersion_a() {
            return version_a;
        }

        public String getVersion_a_msg() {
            return version_a_msg;
        }

        public String getIs_true_update() {
            return is_true_update;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public String getApp_alert_ratio() {
            return app_alert_ratio;
        }
    }
}
