package com.bytedance.sdk.openadsdk.mediation;

/**
 * Part of the stand-in for the CSJ ad SDK, which no reachable registry serves: what an ad's
 * getMediationManager() returns. destroy() releases the ad: it tells its listener nothing more.
 */
public interface MediationManager {
    void destroy();
}
