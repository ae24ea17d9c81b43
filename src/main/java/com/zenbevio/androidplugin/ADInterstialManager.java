/*
 * Manages two interstitial sources: an AdMob interstitial that is reloaded after each close or
 * failed load, and Chartboost interstitials that are cached on start and shown on request.
 * setActivity stores the activity statically, creates and loads the AdMob ad, and then starts
 * Chartboost with its delegate. It must therefore run before the show methods or the lifecycle
 * forwards. AdMob loading is gated on an active Wi-Fi or mobile network; when a load is skipped,
 * nothing retries it until showAdmob is called. The Chartboost delegate only logs events.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ADInterstialManager extends AdListener{
private static Activity _activity;
private InterstitialAd interstitial = null;

public  static final String _google_full_id = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
public  static final String _cb_full_id = "YOUR_CHARTBOOST_APP_SIGNATURE";
public  static final String _cb_id = "YOUR_CHARTBOOST_APP_ID";

/**
 * Records whether the last load attempt found a network. showAdmob starts a new load only when
 * this is false; otherwise a load was already issued, and the close or failure callbacks reload.
 */
private boolean _isConnected = true;


public void setActivity(Activity a)
{
    _activity = a;
    initAdmobInterstial();
    initCBInterstial();
}

private void initAdmobInterstial(){
    interstitial = new InterstitialAd(_activity);
    interstitial.setAdUnitId(ConstPara.AD_Inter_ID);
    interstitial.setAdListener(this);

    loaderAdmob();
}

private void loaderAdmob()
{
    // A load is skipped only with no active network or one that is neither Wi-Fi nor mobile
    // data.
    if(!isConnected()){
        Log.i("Ads_wifi","Wifi didn't connect!");
        _isConnected = false;
        return;
    }
    _isConnected = true;
    Log.i("Ads_wifi","Wifi connection!");

    AdRequest request = new AdRequest.Builder().build();
    interstitial.loadAd(request);
}

/**
 * Only TYPE_WIFI and TYPE_MOBILE count as connected, so no active network, or one of another type
 * such as Ethernet, returns false.
 */
private boolean isConnected(){
    ConnectivityManager connectMgr = (ConnectivityManager)_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
    if(networkInfo == null){
        return false;
    }
    if(networkInfo.getType() ==  ConnectivityManager.TYPE_WIFI )
    {
        return true;
    }
    else if(networkInfo.getType() ==  ConnectivityManager.TYPE_MOBILE )
    {
        return true;
    }
    return false;
}

public void showAdmob (){
    // When no ad is loaded but the last attempt had a network, this shows nothing and starts no
    // load; the listener callbacks handle reloading.
    if(interstitial.isLoaded()){
        interstitial.show();
    }else{
        if(!_isConnected){
            Log.i("Ads_wifi","wifi didn't connect!, Judge wifi again!");
            loaderAdmob();
        }
    }
}
    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        Log.i("Ads_interstitial","Admob Interstitial Success");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        Log.i("Ads_interstitial","Admob Interstitial Fail");
        // Retries at once after a failure, still subject to the network check in loaderAdmob.
        loaderAdmob();
    }

    @Override
    public void onAdClosed(){
        Log.i("Ads_interstitial","Admob Interstitial Close");
        // A shown ad is used up, so a new request right after close prepares the next one.
        loaderAdmob();
    }


//Chartboost
private ChartboostDelegate delegate = new ChartboostDelegate(){
    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError reason){
        Log.i("Ads_interstitial","CB Interstitial fail" + location +"_"+reason.name());
    }

    @Override
    public void willDisplayInterstitial(String location){
        Log.i("Ads_interstitial","CB Interstitial willDisplay");
    }

    @Override
    public void didDismissInterstitial(String location){
        Log.i("Ads_interstitial","CB Interstitial Dismiss");
    }

    @Override
    public void didCloseInterstitial(String location){
        Log.i("Ads_interstitial","CB Interstitial close");
    }

    @Override
    public void didClickInterstitial(String location){
        Log.i("Ads_interstitial","CB Interstitial click");
    }

    @Override
    public void didDisplayInterstitial(String location){
        Log.i("Ads_interstitial","CB Interstitial didDisplay");
    }
};


    private void initCBInterstial(){
        // The SDK is started with the app id and signature, then told the activity was created,
        // and the logging delegate is set to receive its interstitial callbacks.
        Chartboost.startWithAppId(_activity,ConstPara.AD_CB_ID ,ConstPara.AD_CB_Value);
        Chartboost.onCreate(_activity);
        Chartboost.setDelegate(delegate);

    }

    public  void showCBInterstial(){
        Log.i("Ads_interstitial","CB Interstitial show");
        Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
    }

    public void _onStart(){
    Chartboost.onStart(_activity);
    // Caches at the default location on every start, so a later showCBInterstial at that same
    // location has an ad to use.
    Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
}

    public void _onStop(){
        Chartboost.onStop(_activity);
    }

    public void _onDestroy(){
        Chartboost.onDestroy(_activity);
    }

    public boolean _onBackPressed()
    {
        // Returns Chartboost's answer to whether it consumed the back press.
        return Chartboost.onBackPressed();
    }
}
