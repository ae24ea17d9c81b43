// Plain stand-in for Chartboost's interstitial callbacks.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate
{
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {}

    public void willDisplayInterstitial(String location) {}

    public void didDisplayInterstitial(String location) {}

    public void didDismissInterstitial(String location) {}

    public void didCloseInterstitial(String location) {}

    public void didClickInterstitial(String location) {}
}
