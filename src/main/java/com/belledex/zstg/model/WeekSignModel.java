/*
 * Holds the sign/week answer, filled by Gson from JSON keys matching the field names; the weekinfo
 * list gives one entry per day, with its coins kept as the backend's string.
 */
package com.belledex.zstg.model;

import java.util.List;

public class WeekSignModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    /** today is 0 until signed today; weekinfo holds 7 days, Sunday first. */
    public static class DataDTO {
        private int today;
        private List<WeekinfoDTO> weekinfo;

        public int getToday() {
            return today;
        }

        public List<WeekinfoDTO> getWeekinfo() {
            return weekinfo;
        }

        public static class WeekinfoDTO {
            private String coin;
            /**
             * An int flag as sent; a missing key leaves it 0.
             */
            private int is_sign;

            public String getCoin() {
                return coin;
            }

            public int getIs_sign() {
                return is_sign;
            }
        }
    }
}
