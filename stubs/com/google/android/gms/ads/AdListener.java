// Plain stand-in for the Google Mobile Ads SDK's banner and interstitial listener.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdClosed() {}
}
