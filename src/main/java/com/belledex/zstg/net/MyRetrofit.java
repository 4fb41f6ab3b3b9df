/*
 * Lazily builds one Retrofit Api that turns JSON answers into the model classes with the shared
 * Gson and returns each call as an RxJava 2 Observable.
 */
package com.belledex.zstg.net;

import android.content.Context;

import com.belledex.zstg.R;
import com.belledex.zstg.single.GsonInstance;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the one Api instance on the base URL R.string.base_url. */
public class MyRetrofit {
    private static Api api;

    /**
     * synchronized so two threads on the first call cannot build two instances; only the first
     * caller's context is read, and later callers get the same Api.
     */
    public static synchronized Api getApi(Context context) {
        if (api == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonInstance.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            api = retrofit.create(Api.class);
        }
        return api;
    }
}
