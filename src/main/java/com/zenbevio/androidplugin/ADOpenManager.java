package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.unity3d.player.UnityPlayer;

/**
 * Loads an AdMob app-open ad in portrait and tells Unity about load results and dismissal.
 */
public class ADOpenManager extends AppOpenAd.AppOpenAdLoadCallback {
private static Activity _activity;
public static AppOpenAd _openAd;
/**
 * Once set by showOpenBack it is never cleared, so later loads stop sending success or failure to
 * Unity.
 */
private boolean _isOpenBack = false;

public void setActivity(Activity a) {
    _activity = a;
    loadOpen();
}

public void loadOpen() {
    Log.i("Ads_open", "loadOpen 1");
    // Clearing first means a show during loading finds null and does nothing.
    _openAd = null;
    AdRequest adRequest = new AdRequest.Builder().build();

    Log.i("Ads_open", "loadOpen 2");
    AppOpenAd.load(_activity, ConstPara.AD_Open_ID, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this);
    Log.i("Ads_open", "loadOpen 3");
}

public void showOpen(){
    //显示加载
    Log.i("Ads_open", "showOpen");
    // Without a loaded ad this returns silently; Unity gets no end message in that case.
    if(_openAd==null)
        return;
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                onOpenEnd();
                // The ad is dropped after dismissal, and no reload is started here.
                _openAd = null;
            }
    
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                onOpenEnd();
                _openAd = null;
            }
    
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
            }
        };
    
        _openAd.show(_activity, fullScreenContentCallback);
    
}

public void showOpenBack(){
    //显示加载
    Log.i("Ads_open", "Admob open back");
    _isOpenBack = true;
    // A missing ad triggers a load instead; the loaded ad is not shown automatically, only stored
    // for the next call.
    if(_openAd==null)
    {
        loadOpen();
        return;
    }
    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            _openAd = null;
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.
            _openAd = null;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
        }
    };

    // This path does not notify Unity; the single-use ad is dropped once dismissed or failed, so
    // the next call loads a fresh one.
    _openAd.show(_activity, fullScreenContentCallback);

}


@Override
public void onAppOpenAdLoaded(AppOpenAd ad) {
    // Called when an app open ad has loaded.
    Log.i("Ads_open", "Admob open Success");
    _openAd = ad;
    if(!_isOpenBack)
        onOpenSuccess();
    Log.i("Ads_open", "Admob open Success end");
}

@Override
public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
    Log.i("Ads_open", "Admob open Fail");
    // Called when an app open ad has failed to load.
    if(!_isOpenBack)
        onOpenFail();
}

public static void onOpenSuccess() {
    Log.i("Ads_open", "调用unity Admob open onOpenSuccess");
    UnityPlayer.UnitySendMessage("MyADManager", "onOpenSuccess", String.valueOf(0));
}

public static void onOpenFail() {
    Log.i("Ads_open", "调用unity Admob open onOpenFail");
    UnityPlayer.UnitySendMessage("MyADManager", "onOpenFail", String.valueOf(0));
}

public static void onOpenEnd() {
    Log.i("Ads_open", "调用unity Admob open onOpenEnd");
    UnityPlayer.UnitySendMessage("MyADManager", "onOpenEnd", String.valueOf(0));
}

}
