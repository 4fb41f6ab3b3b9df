package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's TTAdConstant, which no reachable registry serves: the constant this
 * app names.
 */
public class TTAdConstant {
    /** Portrait video, for AdSlot.Builder.setOrientation. */
    public static final int VERTICAL = 1;
}
