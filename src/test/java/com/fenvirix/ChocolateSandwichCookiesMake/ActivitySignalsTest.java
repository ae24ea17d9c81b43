/*
 * Drives the launched UnityPlayerActivity through lifecycle changes, system signals and input,
 * then reads the "UnityPlayer", "Chartboost", "common" and "FirebaseAnalytics" log tags to see
 * what reached the player and the SDKs. Every test starts through Launcher.start, which runs setup
 * and then drains the main looper, so whatever startup posted has already been logged before the
 * test acts. The last tests call ADManager's static dialog, rating and level methods and check the
 * dialogs and store intents that Robolectric records.
 */
package com.fenvirix.ChocolateSandwichCookiesMake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenbevio.androidplugin.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

/**
 * Signals, input, player callbacks, exit, rating and the level event on the activity that the
 * launcher starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySignalsTest
{
    /**
     * The store page that both rating paths must open, addressed by this app's package id through
     * the market scheme.
     */
    private static final Uri STORE = Uri.parse("market://details?id=com.fenvirix.ChocolateSandwichCookiesMake");

    @Test
    public void lifecycleAndSystemSignalsReachThePlayerAndChartboost() throws Exception
    {
        ActivityController<UnityPlayerActivity> app = Launcher.start();
        UnityPlayerActivity activity = app.get();
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("unity", "-again");
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;

        // Pausing before newIntent matches the framework, which pauses an activity before
        // delivering a new intent; the chain then resumes, turns to landscape and takes focus
        // away.
        app.pause().newIntent(intent).resume().configurationChange(turned).windowFocusChanged(false);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Three memory signals are sent but the expected log holds only two lowMemory lines, so
        // one of these three must not be passed on to the player.
        activity.onLowMemory();
        app.pause().stop().destroy();

        // assertSame shows the configuration change was handled in place, since the controller
        // still holds the first activity instead of a recreated one.
        assertSame(activity, app.get());
        // Delivering a new intent does not replace the one the activity started with, so getIntent
        // returns the new one only if the activity stored it.
        assertSame(intent, activity.getIntent());
        // Messages sent to the game are filtered out and skip(1) drops the first remaining line,
        // logged during startup; what is left is the order in which the player saw each signal.
        assertEquals(Arrays.asList("resume", "pause", "newIntent " + intent, "resume", "configurationChanged " + turned,
                "windowFocusChanged false", "lowMemory", "lowMemory", "pause", "destroy"),
                Launcher.logged("UnityPlayer").stream().filter(line -> !line.startsWith("UnitySendMessage ")).skip(1).collect(Collectors.toList()));
        // subList(5, 10) passes over the five lines startup logged and keeps the five from this
        // test's pause through destroy.
        assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onStop", "onDestroy"), Launcher.logged("Chartboost").subList(5, 10));
    }

    @Test
    public void inputEventsReachThePlayer() throws Exception
    {
        UnityPlayerActivity activity = Launcher.start().get();
        // A hover from a mouse source is a generic motion event, the kind
        // dispatchGenericMotionEvent carries, unlike the touch down that goes through
        // dispatchTouchEvent.
        MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 5, 5, 0);
        hover.setSource(InputDevice.SOURCE_MOUSE);

        // Each dispatch must return true, meaning the activity consumed the event.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor builds an ACTION_MULTIPLE event carrying the string "ab", as a soft
        // keyboard can send.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", KeyCharacterMap.VIRTUAL_KEYBOARD, 0)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(activity.dispatchGenericMotionEvent(hover));

        // Five events were dispatched, so five injectEvent lines are expected, one for each,
        // counting the key up and the multi-character event.
        assertEquals(5, Launcher.logged("UnityPlayer").stream().filter(line -> line.startsWith("injectEvent ")).count());
    }

    @Test
    public void unloadingMovesTheTaskBackAndQuittingKillsTheProcess() throws Exception
    {
        UnityPlayerActivity activity = Launcher.start().get();
        // Unloading must only send the task to the back; the process has to stay alive.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // ShadowProcess records the kill rather than ending the test's own process, so the check
        // can run afterwards.
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitAsksAndNoGoesOn() throws Exception
    {
        UnityPlayerActivity activity = Launcher.start().get();
        // ShowExit is static, so it reaches the running activity without being given it; the
        // dialog is read back from Robolectric's record of the latest one.
        ADManager.ShowExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to exit this game?", shadowOf(dialog).getMessage());

        // Clicking the negative button must close the dialog and leave the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratingOpensTheStoreFromTheDialogAndDirectly() throws Exception
    {
        UnityPlayerActivity activity = Launcher.start().get();
        ADManager.ShowCommon();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this APP", shadowOf(dialog).getTitle());
        // The rating dialog's positive button is one path to the store and RateUs the other, so
        // two store intents are expected.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle();
        ADManager.RateUs();

        for (int i = 0; i < 2; i++) {
            // getNextStartedActivity hands out started intents in order and removes each, so two
            // passes check both; a missing one gives null and the next line throws.
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(STORE, store.getData());
        }
    }

    @Test
    public void ratingWithNoStoreIsOnlyLogged() throws Exception
    {
        Launcher.start();
        // With checkActivities(true), starting an activity that nothing resolves throws, as on a
        // device with no store app; RateUs must then only log.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ADManager.RateUs();

        // The "common" tag must hold exactly this one line, so nothing else in startup or this
        // call logs under it.
        assertEquals(Collections.singletonList("store no found!"), Launcher.logged("common"));
    }

    @Test
    public void levelUpIsLoggedWithCharacterAndLevel() throws Exception
    {
        Launcher.start();
        ADManager.addFirebase(7);

        // Index 1, because the event this call logs is expected second on the tag, after one
        // logged during startup.
        String event = Launcher.logged("FirebaseAnalytics").get(1);
        assertTrue(event, event.startsWith("level_up ") && event.contains(" level=7") && event.contains(" character=character"));
    }
}
