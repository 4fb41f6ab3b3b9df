package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.MediationManager;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.stub.AdActivity;

/**
 * Stand-in for the CSJ ad SDK's TTRewardVideoAd, which no reachable registry serves: a plain reward
 * ad. Showing it opens AdActivity; once that screen is up the video counts as watched to its end and
 * the reward as granted; closing the screen closes the ad. The request's mediation extras go with the
 * screen's intent (the ad network's view of the request).
 */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    private final MediationManager mediationManager = new MediationManager() {
        @Override
        public void destroy() {
            listener = null;
        }
    };

    private final AdSlot adSlot;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        MediationAdSlot mediation = adSlot == null ? null : adSlot.getMediationAdSlot();
        AdActivity.show(activity, mediation == null ? null : mediation.getExtraObject(), new AdActivity.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 0, "", 0, "");
                    listener.onRewardArrived(true, 0, new Bundle());
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }
}
