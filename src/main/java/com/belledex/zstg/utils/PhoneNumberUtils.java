package com.belledex.zstg.utils;

import android.text.TextUtils;

public class PhoneNumberUtils {

    /**
     * "13812345678" -> "138****5678": keeps the first 3 and last 4 digits. An empty, null or
     * shorter number is returned as it is.
     */
    public static String hideMiddleDigits(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 8) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
