package com.belledex.zstg.model;

/** The perk tiers of one goods for the user. */
public class PerkModel {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    /** total is null or a String (callers cast it). */
    public static class DataDTO {
        private Object total;
        private PerkDTO perk1;
        private PerkDTO perk2;
        private PerkDTO perk3;

        public Object getTotal() {
            return total;
        }

        public PerkDTO getPerk1() {
            return perk1;
        }

        public PerkDTO getPerk2() {
            return perk2;
        }

        public PerkDTO getPerk3() {
            return perk3;
        }

        /** One perk tier: perk is its amount, id is non-empty once claimed. */
        public static class PerkDTO {
            private String id;
            private String perk;

            public String getId() {
                return id;
            }

            public String getPerk() {
                return perk;
            }
        }
    }
}
