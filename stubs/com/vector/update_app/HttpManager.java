package com.vector.update_app;

/**
 * Stand-in for update-app's HttpManager (com.vector.update_app), which no reachable registry serves:
 * how UpdateAppManager fetches the update URL. The answer must arrive on the main thread.
 */
public interface HttpManager {

    /** GETs url and hands the response body, or the failure, to callback on the main thread. */
    void asyncGet(String url, Callback callback);

    interface Callback {
        void onResponse(String result);

        void onError(Exception e);
    }
}
