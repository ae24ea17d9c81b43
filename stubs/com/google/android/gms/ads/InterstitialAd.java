// Plain stand-in for the Google Mobile Ads SDK's interstitial: a load always succeeds, and a shown
// ad is used up and closed; callbacks come later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd
{
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request)
    {
        // This always loads here; the real ad can report onAdFailedToLoad.
        main.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show()
    {
        if (!loaded)
            return;
        loaded = false;
        Log.i("MobileAds", "interstitial shown");
        main.post(() -> listener.onAdClosed());
    }
}
