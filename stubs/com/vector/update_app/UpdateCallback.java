package com.vector.update_app;

/**
 * Stand-in for update-app's UpdateCallback (com.vector.update_app), which no reachable registry
 * serves: turns the body fetched from the update URL into an UpdateAppBean.
 */
public abstract class UpdateCallback {

    /** Called on the main thread with the response body. */
    protected abstract UpdateAppBean parseJson(String json);
}
