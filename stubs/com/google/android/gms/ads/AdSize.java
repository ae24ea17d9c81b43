// Plain stand-in for the Google Mobile Ads SDK's banner size: a portrait anchored adaptive banner
// is the given width in dp and 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize
{
    private final int widthDp;
    private final int heightDp;

    private AdSize(int widthDp, int heightDp)
    {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int widthDp)
    {
        // Fixed at 50 dp here; the real height depends on the device.
        return new AdSize(widthDp, 50);
    }

    public int getWidthInPixels(Context context)
    {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context)
    {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
