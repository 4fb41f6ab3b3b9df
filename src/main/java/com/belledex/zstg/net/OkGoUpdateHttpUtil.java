/*
 * Performs the update check's GET on OkHttp's own thread and posts every outcome through one
 * main-looper Handler, so the callback never runs on the network thread. The body is read, the
 * response closed and the status kept before posting, so the posted Runnable needs only the copied
 * string and code.
 */
package com.belledex.zstg.net;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check's HttpManager: GETs the update URL with OkHttp and hands the body, or the
 * failure, to the callback on the main thread. A non-2xx answer counts as a failure.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, final HttpManager.Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                final int code = response.code();
                try {
                    // A failed body read goes through onFailure, so the callback still gets
                    // onError instead of nothing.
                    body = response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    // finally closes the response on both the read and the failure path, releasing
                    // the connection.
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The body is dropped for other codes, e.g. a 404 reaches onError as "HTTP
                        // 404".
                        if (code >= 200 && code < 300) {
                            callback.onResponse(body);
                        } else {
                            callback.onError(new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }
}
