/*
 * Shares one Gson, created at class load; Gson instances are thread-safe.
 */
package com.belledex.zstg.single;

import com.google.gson.Gson;

/** The app's shared Gson. */
public class GsonInstance {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
