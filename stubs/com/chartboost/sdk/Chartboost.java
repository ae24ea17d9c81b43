// Plain stand-in for the Chartboost SDK: no ad service is reached. A cached location shows at once
// and stays cached; an uncached one fails with an impression error. The delegate hears it later on
// the main thread.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
    private static final String TAG = "Chartboost";
    private static Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate;

    public enum CBFramework { CBFrameworkOther }

    public static void startWithAppId(Activity activity, String appId, String appSignature)
    {
        Log.i(TAG, "startWithAppId " + appId + " " + appSignature);
        cached = new HashSet<>();
    }

    public static void setDelegate(ChartboostDelegate newDelegate) { delegate = newDelegate; }

    public static void cacheInterstitial(String location)
    {
        Log.i(TAG, "cacheInterstitial " + location);
        cached.add(location);
    }

    public static void showInterstitial(String location)
    {
        boolean available = cached.contains(location);
        // The real SDK shows an ad view and reports dismiss and close only when the user closes
        // it; this stub shows nothing and reports display, dismiss and close together in one
        // posted task.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!available) {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                return;
            }
            delegate.willDisplayInterstitial(location);
            delegate.didDisplayInterstitial(location);
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        });
    }

    public static boolean onBackPressed() { return false; }

    public static void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }

    public static void onStart(Activity activity) { Log.i(TAG, "onStart"); }

    public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }

    public static void onPause(Activity activity) { Log.i(TAG, "onPause"); }

    public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }

    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
}
