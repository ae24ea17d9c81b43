// Plain stand-in for the Google Mobile Ads SDK's rewarded video: a load always succeeds, and a
// shown ad is watched to the end, rewarded and closed; callbacks come later on the main thread.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
    private static final String TAG = "MobileAds";
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    public void loadAd(String adUnitId, AdRequest request)
    {
        Log.i(TAG, "rewarded video load " + request);
        main.post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show()
    {
        if (!loaded)
            return;
        loaded = false;
        // This always rewards here; the real ad rewards only a video watched far enough.
        main.post(() -> {
            listener.onRewarded(new RewardItem() {});
            listener.onRewardedVideoAdClosed();
        });
    }

    public void pause(Context context) { Log.i(TAG, "rewarded video pause"); }

    public void resume(Context context) { Log.i(TAG, "rewarded video resume"); }

    public void destroy(Context context) { Log.i(TAG, "rewarded video destroy"); }
}
