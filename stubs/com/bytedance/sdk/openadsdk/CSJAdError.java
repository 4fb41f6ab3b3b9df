package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's CSJAdError, which no reachable registry serves: why a splash ad
 * failed. The stand-in's loads do not fail, so it makes none itself.
 */
public class CSJAdError {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
