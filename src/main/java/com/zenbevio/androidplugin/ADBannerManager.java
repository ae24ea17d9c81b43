/*
 * Shows an AdMob anchored adaptive banner pinned to the bottom centre of the activity and reports
 * its pixel height to the Unity object "MyADManager", so the game can leave room for it.
 * setActivity stores the activity in a static field and immediately builds, loads and attaches the
 * view, which starts hidden; setVisible toggles it later. The height is computed when the view is
 * attached and sent on each successful load. A failed load sends 0 only if no load has succeeded
 * yet.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;

public class ADBannerManager extends AdListener
{
    /**
     * Static and read by the static getAdSize, so getAdSize works only after setActivity has
     * stored an activity.
     */
    private static Activity _activity;
    private boolean _is_visible = false;
    private int _bannerHeight = 0;
    private boolean _is_InitSuccess  = false;

    public void setActivity(Activity a) {
        _activity = a;
        loaderAdView();
    }

    private AdView _admobAdView = null;

    public void loaderAdView() {
        _admobAdView = new AdView(_activity);
        _admobAdView.setAdListener(this);
        _admobAdView.setAdUnitId(ConstPara.AD_Banner_ID);
        AdSize size = getAdSize();
        _admobAdView.setAdSize(size);

        AdRequest request = new AdRequest.Builder().build();
        _admobAdView.loadAd(request);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        _activity.addContentView(_admobAdView, layoutParams);
        size = getAdSize();
        int bannerHeight = size.getHeightInPixels(_activity);
        int width = size.getWidthInPixels(_activity);
        // Cached here, before any load callback can fire, so onAdLoaded has the height to report.
        _bannerHeight = bannerHeight;
        Log.i("Ads_banner","Admob Banner bannerHeight:" + bannerHeight + " height：" + bannerHeight + " width:" + width);
        setVisible(false);
    }

    public static AdSize getAdSize() {
        Display display = _activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Converts the pixel width to density-independent pixels, the unit the adaptive size
        // takes: for example, 1080 px at density 2.625 gives 411.43, truncated to 411 dp.
        int adWidth = (int) (outMetrics.widthPixels / density);
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(_activity,adWidth);
    }

    public void setVisible(boolean visible) {
        _is_visible = visible;

        if (_admobAdView != null) {
            // GONE rather than INVISIBLE, so a hidden banner takes no space in the layout.
            _admobAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        Log.i("Ads_banner","Admob Banner Success");
        _is_InitSuccess = true;
        UnityPlayer.UnitySendMessage("MyADManager", "getBannerHeight", String.valueOf(_bannerHeight));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        Log.i("Ads_banner","Admob Banner Fail");
        // After any success, later failures leave Unity's last reported height in place instead of
        // resetting it to 0.
        if(!_is_InitSuccess)
            UnityPlayer.UnitySendMessage("MyADManager", "getBannerHeight", String.valueOf(0));
    }

}
