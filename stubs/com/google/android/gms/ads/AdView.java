// Plain stand-in for the Google Mobile Ads SDK's banner view: one solid colour at its ad size; a
// load always succeeds, reported later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
    private AdListener listener;
    private AdSize size;

    public AdView(Context context)
    {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize size) { this.size = size; }

    public void loadAd(AdRequest request)
    {
        // This always succeeds here, while the real view can report onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        Log.i("MobileAds", "banner " + (visibility == VISIBLE ? "visible" : "hidden"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(size.getWidthInPixels(getContext()), size.getHeightInPixels(getContext()));
    }
}
