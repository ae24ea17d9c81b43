/*
 * Wraps one AdMob rewarded video ad for a Unity game, loading it with mediation extras for several
 * ad networks and passing its events to the Unity object "MyADManager" through UnitySendMessage.
 * setActivity must be called first, because it stores the activity, creates the ad, registers this
 * object as listener and starts the first load. _is_ready is set when a load succeeds and cleared
 * on show or close. _is_complete is set by onRewarded and decides which message close sends. Each
 * close and each failed load starts a new load.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.chartboost.ChartboostAdapter;
import com.google.ads.mediation.unity.UnityAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColonyAdapter;
import com.unity3d.player.UnityPlayer;
import com.vungle.mediation.VungleAdapter;

public class ADRewardVideoManager implements RewardedVideoAdListener {

    public static final String _google_reward_id = "YOUR_ADMOB_REWARD_AD_UNIT_ID";

    private RewardedVideoAd rewardVideo = null;
    private boolean _is_complete = false;
    private boolean _is_ready = false;

    /**
     * Static, so every instance shares it; the lifecycle forwards at the end pass this same
     * activity to the ad.
     */
    private static Activity _activity = null;

    public void setActivity(Activity mainActivity) {
        _activity = mainActivity;
        initRewardVideo();
        loaderAdmob();
    }

    /**
     * rewardVideo stays null until this runs, so any other method called before setActivity would
     * fail.
     */
    private void initRewardVideo() {
        this.rewardVideo = MobileAds.getRewardedVideoAdInstance(_activity);
        this.rewardVideo.setRewardedVideoAdListener(this);
    }

    private void loaderAdmob() {
        Log.i("Ads_rewardvideo", "Admob RewardedVideo loaderAdmob start");
        // The Unity, Vungle, AdColony and AdMob adapters all share this "_noRefresh" bundle, while
        // Chartboost gets its own framework bundle.
        Bundle non_refresh_extras = new Bundle();
        non_refresh_extras.putBoolean("_noRefresh", true);
        final Bundle chartboostBundle = new ChartboostAdapter.ChartboostExtrasBundleBuilder()
                .setFramework(Chartboost.CBFramework.CBFrameworkOther, "1.2.3").build();
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(UnityAdapter.class, non_refresh_extras)
                .addNetworkExtrasBundle(VungleAdapter.class, non_refresh_extras)
                .addNetworkExtrasBundle(ChartboostAdapter.class, chartboostBundle)
                .addNetworkExtrasBundle(AdColonyAdapter.class, non_refresh_extras)
                .addNetworkExtrasBundle(AdMobAdapter.class, non_refresh_extras).build();
        // The unit ID comes from ConstPara.AD_Reward_ID, and the result arrives in
        // onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
        this.rewardVideo.loadAd(ConstPara.AD_Reward_ID, request);
        Log.i("Ads_rewardvideo", "Admob RewardedVideo loaderAdmob end");
    }

    public void showRewardVideo() {
        Log.i("Ads_rewardvideo", "aaa000");
        // If no ad is loaded, nothing is shown and Unity gets no message.
        if (this.rewardVideo.isLoaded()) {
            Log.i("Ads_rewardvideo", "aaa111");
            // Both flags are cleared before showing, so a reward from an earlier view cannot mark
            // this one as complete.
            _is_complete = false;
            _is_ready = false;
            this.rewardVideo.show();
            Log.i("Ads_rewardvideo", "aaa333");
        } else {
            Log.i("Ads_rewardvideo", "bbb");
        }
    }

    /**
     * Sends RewardSuccess again only while a loaded ad has not yet been shown or closed.
     */
    public void RewardVideoReady() {
        if (_is_ready) {
            Log.i("Ads_rewardvideo", "Admob RewardedVideo Success");
            UnityPlayer.UnitySendMessage("MyADManager", "RewardSuccess"
                    , "");
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i("Ads_rewardvideo", "Admob RewardedVideo Success");
        UnityPlayer.UnitySendMessage("MyADManager", "RewardSuccess"
                , "");
        _is_ready = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.i("Ads_rewardvideo", "Admob RewardedVideo Close");
        // The next load starts before Unity is told, so a new ad is requested right after each
        // view.
        loaderAdmob();
        // For example, if onRewarded fired during the view, Unity gets RewardFinish; if the ad was
        // closed early, it gets RewardClose.
        if (_is_complete) {
            UnityPlayer.UnitySendMessage("MyADManager", "RewardFinish"
                    , "");
        } else {
            UnityPlayer.UnitySendMessage("MyADManager", "RewardClose"
                    , "");
        }
        _is_ready = false;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        _is_complete = true;
        Log.i("Ads_rewardvideo", "Admob RewardedVideo reward");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.i("Ads_rewardvideo", "Admob RewardedVideo Fail");
        // Starts another load straight away after each failure.
        loaderAdmob();
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * These pass activity lifecycle events on to the ad, using the activity stored by setActivity.
     */
    public void _onResume() {
        rewardVideo.resume(_activity);
    }

    public void _onPause() {
        rewardVideo.pause(_activity);
    }

    public void _onDestroy() {
        rewardVideo.destroy(_activity);
    }
}
