// Plain stand-in for the Google Mobile Ads SDK's entry point; no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
    public static void initialize(Context context, String appId)
    {
        Log.i("MobileAds", "initialize " + appId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
    {
        return new RewardedVideoAd();
    }
}
