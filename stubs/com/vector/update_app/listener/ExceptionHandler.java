package com.vector.update_app.listener;

/**
 * Stand-in for update-app's ExceptionHandler (com.vector.update_app.listener), which no reachable
 * registry serves: gets every failure of an update check.
 */
public interface ExceptionHandler {
    void onException(Exception e);
}
