/*
 * Holds a list of phone-bill entries. Each entry has a name, an amount, an enough flag kept as
 * text, and a usage window of start and end times.
 */
package com.belledex.zstg.model;

import java.util.List;

public class PhoneBillModel {
    private int code;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String name;
        private String amount;
        private String enough;
        /**
         * Nested object, so getUsetime() must be non-null before start or end is read.
         */
        private UsetimeDTO usetime;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getEnough() {
            return enough;
        }

        public UsetimeDTO getUsetime() {
            return usetime;
        }

        public static class UsetimeDTO {
            /**
             * Primitive longs, so an absent bound reads as 0.
             */
            private long start;
            private long end;

            public long getStart() {
                return start;
            }

            public long getEnd() {
                return end;
            }
        }
    }
}
