/*
 * Acts as the bridge the Unity game calls into: its static methods show or hide ads, show exit and
 * rating dialogs, open the store page and log Firebase level events. An instance's setActivity
 * must run first, as the activity's onCreate does. It stores the activity, initializes the Mobile
 * Ads SDK, logs a Firebase select_content event, and builds the banner, interstitial, reward video
 * and app-open managers into static fields. Most static methods post their work with
 * runOnUiThread, but onCommon, RateUs and addFirebase run on the caller's thread. The static
 * fields hold one set of managers, replaced if setActivity runs again.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ADManager
{
/**
 * Every static method runs its work on this activity's UI thread, so setActivity must have run
 * first.
 */
private static Activity _activity;
public static ADRewardVideoManager _rewardvideo;
public static ADBannerManager _banner;
public static ADInterstialManager _interstial;
public static ADOpenManager _open;

public void setActivity(Activity a)
{
    _activity = a;

    // The SDK is initialized before the managers below build their first ad requests.
    MobileAds.initialize( a, ConstPara.AD_ID);

    //初始化firebase
    Log.i("Firebase","Firebase init start");
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(_activity);
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"game_client");
    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    Log.i("Firebase","Firebase init end");
    //初始化各ad
    loadAD();
}

private void loadAD()
{
    // Each manager gets the same activity. The banner, interstitial and app-open managers start
    // loading inside their own setActivity, so ad requests begin here.
    _banner = new ADBannerManager();
    _banner.setActivity(_activity);

    _interstial = new ADInterstialManager();
    _interstial.setActivity(_activity);

    _rewardvideo = new ADRewardVideoManager();
    _rewardvideo.setActivity(_activity);

    _open = new ADOpenManager();
    _open.setActivity(_activity);
}

public static void IsRewardVideoReady(){        //唤醒激励广告
    Log.i("Ads_ad","show IsRewardVideoReady");
    // Unity calls these static methods from its own thread, so the work is posted to the UI thread
    // where ad views and show calls run.
    _activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            _rewardvideo.RewardVideoReady();
        }
    });
}

public static void ShowRewardVideo(){
    Log.i("Ads_ad","show rewardvideo");

    _activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            _rewardvideo.showRewardVideo();
        }
    });
}

    public static void showOpen(){
        Log.i("Ads_ad","showOpen unity调用android");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _open.showOpen();
            }
        });
    }

    /**
     * Shows a ready app-open ad without notifying Unity, or starts a load when none is held.
     */
    public static void showOpenBack() {
        Log.i("Ads_ad","showOpenBack unity调用android");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _open.showOpenBack();
            }
        });
    }

    public static void ShowChartBoostInterstitial(){
    Log.i("Ads_ad","show cb interstial");
    _activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            _interstial.showCBInterstial();
        }
    });
}

    public static void HideBanner(){
        Log.i("Ads_ad","hide banner");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _banner.setVisible(false);
            }
        });
    }

    public static void ShowBanner(){
        Log.i("Ads_ad","show banner");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _banner.setVisible(true);
            }
        });
    }

    public static  void ShowAdmobInterstitial(){
        Log.i("Ads_ad","show admob intersitial");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _interstial.showAdmob();
            }
        });
    }

public static void ShowExit(){
    _activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            // The positive button ends the whole process with System.exit(0); "No" has a null
            // listener, so it only dismisses the dialog.
            new AlertDialog.Builder(_activity).setTitle("").setMessage("Are you sure to exit this game?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            System.exit(0);
                        }
                    }
                    ).setNegativeButton("No",null).
                    show();
        }
    });
}

public static void ShowCommon(){
    _activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            new AlertDialog.Builder(_activity).setTitle("Rate this APP").setMessage("Please rate our app if you like it !")
                    .setPositiveButton("Rate it now", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    onCommon();
                                }
                            }
                    ).setNegativeButton("No now",null).
                    show();
        }
    });
}

/**
 * The market: URI needs an installed store app to handle it. When none does, startActivity throws
 * ActivityNotFoundException, which is only logged, so the call returns quietly. This runs on the
 * caller's thread.
 */
public static void onCommon(){
    try {
        Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());

        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        _activity.startActivity(intent);
    }catch (ActivityNotFoundException e){
        Log.i("common","store no found!");
    }
}

    /**
     * Logs a "level_up" event with the level as a long and a fixed "character" value. It runs on
     * the caller's thread and needs the activity already stored by setActivity.
     */
    public static void addFirebase(int level){
        Log.i("firebase_level","level:" +level);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(_activity);
        Bundle bundle = new Bundle();
        bundle.putString("character","character");
        bundle.putLong("level",level);
        analytics.logEvent("level_up",bundle);

    }

    /**
     * Launches the same store page as onCommon, but without the dialog first.
     */
    public static void RateUs(){
        try {
            Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());

            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            _activity.startActivity(intent);
        }catch (ActivityNotFoundException e){
            Log.i("common","store no found!");
        }
    }
}
