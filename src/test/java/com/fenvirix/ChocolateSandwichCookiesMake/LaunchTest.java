/*
 * Starts the app as the launcher does, with -force-gles30 in the "unity" extra, and checks that
 * the player fills the content frame and holds focus, that the window has no title, and that the
 * player, ads and analytics each logged their start.
 */
package com.fenvirix.ChocolateSandwichCookiesMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.unity3d.player.UnityPlayer;
import com.zenbevio.androidplugin.ConstPara;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
    @Test
    public void launcherStartsThePlayerAndTheAds() throws Exception
    {
        // setup without idle, so callbacks posted by the SDK classes have not run yet when the
        // first checks are made.
        UnityPlayerActivity activity = Launcher.build(Launcher.launcherIntent().putExtra("unity", "-force-gles30")).setup().get();

        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof UnityPlayer);
        assertTrue(content.hasFocus());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(Launcher.logged("UnityPlayer").contains("command line: -force-gles30"));
        assertTrue(Launcher.logged("MobileAds").contains("initialize " + ConstPara.AD_ID));
        assertTrue(Launcher.logged("FirebaseAnalytics").contains("select_content content_type=game_client"));

        Launcher.idle();
        // The three load results reach the game only once idle runs them; 50 is the banner's 50 dp
        // at the default density.
        assertEquals(Arrays.asList("getBannerHeight 50", "RewardSuccess ", "onOpenSuccess 0"), Launcher.unity());
    }
}
