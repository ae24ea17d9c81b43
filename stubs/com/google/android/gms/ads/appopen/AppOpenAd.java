// Plain stand-in for the Google Mobile Ads SDK's app-open ad: a load always brings a new ad, and a
// shown ad is shown then dismissed, and an ad shown once fails to show again; callbacks come later
// on the main thread.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd
{
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback)
    {
        // This always loads here; the real SDK can call onAppOpenAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAppOpenAdLoaded(new AppOpenAd()));
    }

    private boolean shown;

    public void show(Activity activity, FullScreenContentCallback callback)
    {
        if (shown)
        {
            Log.i("MobileAds", "app-open ad failed to show: already shown");
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError()));
            return;
        }
        shown = true;
        Log.i("MobileAds", "app-open ad shown");
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }

    public abstract static class AppOpenAdLoadCallback
    {
        public void onAppOpenAdLoaded(AppOpenAd ad) {}

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {}
    }
}
