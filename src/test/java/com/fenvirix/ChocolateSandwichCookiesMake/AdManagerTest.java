/*
 * Calls ADManager's static ad methods against the running activity and checks the outcome through
 * the tags the ad SDK classes log under and through Launcher.unity, the messages sent to the
 * game's MyADManager object. Ad loads and show callbacks in these SDK classes are posted to the
 * main looper, so each test calls Launcher.idle after acting and before asserting. Offsets such as
 * subList(3, ...) pass over the three messages startup already sent: a banner height, a
 * reward-ready notice and an app-open success.
 */
package com.fenvirix.ChocolateSandwichCookiesMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.zenbevio.androidplugin.ADBannerManager;
import com.zenbevio.androidplugin.ADManager;
import com.zenbevio.androidplugin.ConstPara;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Ads: the game calls ADManager's static methods on the running activity. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest
{
    @Test
    public void bannerIsShownAndHidden() throws Exception
    {
        UnityPlayerActivity activity = Launcher.start().get();
        // Child 0 of the content frame is the player and child 1 the banner; a FrameLayout draws
        // later children on top, so the banner covers the player.
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertTrue(banner instanceof AdView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The banner sits at the bottom centre and stays hidden until the game asks for it.
        assertEquals(View.GONE, banner.getVisibility());

        ADManager.ShowBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        ADManager.HideBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerHeightIsPixelsOnLoadAndZeroOnlyForAFailureBeforeIt() throws Exception
    {
        UnityPlayerActivity activity = Launcher.start().get();
        ADBannerManager banner = new ADBannerManager();
        banner.setActivity(activity);
        // The first failure, made before any load, is expected to send height 0; after idle, the
        // second is expected to send the banner's height in pixels.
        banner.onAdFailedToLoad(3);
        Launcher.idle();
        banner.onAdFailedToLoad(3);

        // The AdSize here is 50 dp high, rounded after scaling: at density 1 that is 50, as
        // LaunchTest expects, and at density 2 it would be 100.
        int pixels = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        List<String> received = Launcher.unity();
        // After the three startup messages exactly these two must follow, in this order.
        assertEquals(Arrays.asList("getBannerHeight 0", "getBannerHeight " + pixels), received.subList(3, received.size()));
    }

    @Test
    public void admobInterstitialShowsAndLoadsAgainAfterCloseAndFailure() throws Exception
    {
        Launcher.start();
        ADManager.ShowAdmobInterstitial();
        Launcher.idle();
        // A load failure is fed straight into ADManager's listener to check that it loads again as
        // well.
        ADManager._interstial.onAdFailedToLoad(0);
        Launcher.idle();

        assertTrue(Launcher.logged("MobileAds").contains("interstitial shown"));
        assertTrue(Launcher.logged("Ads_interstitial").contains("Admob Interstitial Close"));
        // Three successes: the load at startup, the load after the close and the load after the
        // failure.
        assertEquals(3, Collections.frequency(Launcher.logged("Ads_interstitial"), "Admob Interstitial Success"));
    }

    @Test
    public void admobInterstitialWithoutNetworkLoadsOnTheNextShow() throws Exception
    {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Removing the active network before start means no interstitial may load during startup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Launcher.start();
        assertFalse(Launcher.logged("Ads_interstitial").contains("Admob Interstitial Success"));

        // Restoring the saved network info; the show that follows must start the missing load
        // itself.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ADManager.ShowAdmobInterstitial();
        Launcher.idle();
        assertTrue(Launcher.logged("Ads_interstitial").contains("Admob Interstitial Success"));
    }

    @Test
    public void chartboostShowsTheLocationCachedOnStart() throws Exception
    {
        Launcher.start();
        // This Chartboost shows at once only a location that was cached before, here during
        // startup.
        ADManager.ShowChartBoostInterstitial();
        Launcher.idle();

        assertTrue(Launcher.logged("Chartboost").contains("startWithAppId " + ConstPara.AD_CB_ID + " " + ConstPara.AD_CB_Value));
        // Exactly one onStart line, so starting the app must call Chartboost.onStart only once.
        assertEquals(1, Collections.frequency(Launcher.logged("Chartboost"), "onStart"));
        // The show line comes before the delegate's lines because the delegate's callbacks run
        // only on idle; subList(1, 6) passes over the first line from startup.
        assertEquals(Arrays.asList("CB Interstitial show", "CB Interstitial willDisplay", "CB Interstitial didDisplay",
                "CB Interstitial Dismiss", "CB Interstitial close"), Launcher.logged("Ads_interstitial").subList(1, 6));
    }

    @Test
    public void chartboostFailsBeforeAnythingIsCached() throws Exception
    {
        // Only create runs, not setup, so the start step that caches the location is never reached
        // and the show must fail.
        Launcher.build(Launcher.launcherIntent()).create();
        ADManager.ShowChartBoostInterstitial();
        Launcher.idle();

        // The message joins the location name, Default, with the error name.
        assertTrue(Launcher.logged("Ads_interstitial").contains("CB Interstitial failDefault_NO_AD_FOUND"));
    }

    @Test
    public void rewardedVideoFinishesAndLoadsAgain() throws Exception
    {
        Launcher.start();
        ADManager.IsRewardVideoReady();
        ADManager.ShowRewardVideo();
        ADManager.IsRewardVideoReady();
        Launcher.idle();

        // Traced: the first check finds the startup ad loaded and sends RewardSuccess at once;
        // show clears loaded, so the second check, also before idle, must send nothing; idle then
        // runs the reward (RewardFinish) and the close, whose new load idle also runs
        // (RewardSuccess).
        assertEquals(Arrays.asList("RewardSuccess ", "RewardFinish ", "RewardSuccess "), Launcher.unity().subList(3, 6));
    }

    @Test
    public void rewardedVideoClosedUnrewardedOrFailedLoadsAgain() throws Exception
    {
        ActivityController<UnityPlayerActivity> app = Launcher.start();
        // Calling the listener directly acts out a close with no reward.
        ADManager._rewardvideo.onRewardedVideoAdClosed();
        ADManager._rewardvideo.onRewardedVideoAdFailedToLoad(0);
        Launcher.idle();
        app.pause().stop().destroy();

        // RewardClose for the unrewarded close, then one RewardSuccess for each new load, after
        // the close and after the failure.
        assertEquals(Arrays.asList("RewardClose ", "RewardSuccess ", "RewardSuccess "), Launcher.unity().subList(3, 6));
        // Tearing the activity down must pause and destroy the rewarded video with it.
        assertTrue(Launcher.logged("MobileAds").containsAll(Arrays.asList("rewarded video pause", "rewarded video destroy")));
    }

    @Test
    public void appOpenEndsAfterShowAndGoesQuietAfterShowOpenBack() throws Exception
    {
        Launcher.start();
        ADManager.showOpen();
        Launcher.idle();
        ADManager._open.onAppOpenAdFailedToLoad(new LoadAdError());
        for (int i = 0; i < 4; i++)
        {
            ADManager.showOpenBack();
            Launcher.idle();
        }

        // From index 2: startup's load, the end after showOpen's ad is shown and dismissed, then
        // the fed failure.
        assertEquals(Arrays.asList("onOpenSuccess 0", "onOpenEnd 0", "onOpenFail 0"), Launcher.unity().subList(2, 5));
        // A size of 5 proves the four showOpenBack calls send nothing to the game, though three
        // app-open shows are logged in all, the first from showOpen.
        assertEquals(5, Launcher.unity().size());
        assertEquals(3, Collections.frequency(Launcher.logged("MobileAds"), "app-open ad shown"));
    }

    @Test
    public void appOpenThatFailsToShowStillEnds() throws Exception
    {
        Launcher.start();
        ADManager.showOpen();
        // The second showOpen runs before idle, so it reaches the same ad, already marked shown;
        // its failure to show must still end with onOpenEnd.
        ADManager.showOpen();
        Launcher.idle();

        assertEquals(Arrays.asList("onOpenSuccess 0", "onOpenEnd 0", "onOpenEnd 0"), Launcher.unity().subList(2, 5));
    }
}
