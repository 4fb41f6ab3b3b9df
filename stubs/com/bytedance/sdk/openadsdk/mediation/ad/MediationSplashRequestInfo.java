package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for the CSJ ad SDK's MediationSplashRequestInfo, which no reachable registry serves: the
 * fallback network of a splash request, subclassed by callers. The stand-in keeps none of it.
 */
public abstract class MediationSplashRequestInfo {

    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    }
}
