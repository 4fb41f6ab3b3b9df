/*
 * Holds the user profile reply: a status code plus id, mobile, avatar, a money balance as a string
 * and a coin count as an int.
 */
package com.belledex.zstg.model;

public class UserBean {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int user_id;
        private String mobile;
        private String avatar;
        /**
         * Money is a string while coin is an int, so the two need different handling when shown or
         * compared.
         */
        private String money;
        private int coin;

        public int getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMoney() {
            return money;
        }

        public int getCoin() {
            return coin;
        }
    }
}
