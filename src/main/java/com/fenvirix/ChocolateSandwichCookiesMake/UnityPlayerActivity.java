/*
 * Hosts a Unity player view as the activity's whole content and forwards lifecycle, memory,
 * configuration, focus and input events to it, while also driving the ad plugin's lifecycle hooks.
 * onCreate builds the player first and then an ADManager, whose setActivity fills the static
 * ADManager._rewardvideo and ADManager._interstial fields. The onStart, onPause, onResume and
 * onDestroy callbacks later call through those fields, so they depend on onCreate having finished.
 * Unity's unload callback sends the task to the background, and its quit callback ends the
 * process.
 */
package com.fenvirix.ChocolateSandwichCookiesMake;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.chartboost.sdk.Chartboost;
import com.zenbevio.androidplugin.ADManager;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{
    protected UnityPlayer mUnityPlayer;

    public ADManager _ad;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The no-title feature must be requested before setContentView below; Android rejects it
        // once the window content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The "unity" extra is passed through the hook and written back into the intent before the
        // UnityPlayer is constructed; it is null when the intent carries no such extra.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        // Focus goes to the player view so key events reach it from the start.
        mUnityPlayer.requestFocus();

        // Created after setContentView so views the ad managers attach with addContentView, such
        // as the banner, are layered above the Unity view.
        _ad = new ADManager();
        _ad.setActivity(this);
    }

    /**
     * Returns its argument unchanged; a subclass can override it to rewrite the arguments, and a
     * null input simply comes back as null.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        // if you need these command line arguments in your code, feel free to sanitize then cache them here
        return cmdLine;
    }

    @Override
    public void onUnityPlayerUnloaded()
    {
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted()
    {
        Process.killProcess(Process.myPid());
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // Replacing the stored intent makes later getIntent calls see the newest intent, not the
        // launch one.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override protected void onDestroy ()
    {
        mUnityPlayer.destroy();
        super.onDestroy();
        Chartboost.onDestroy(this);
        ADManager._rewardvideo._onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();

        mUnityPlayer.pause();
        Chartboost.onPause(this);
        ADManager._rewardvideo._onPause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();

        mUnityPlayer.resume();
        Chartboost.onResume(this);
        ADManager._rewardvideo._onResume();
    }

    @Override protected void onStart()
    {
        super.onStart();
        Log.i("Ads_ad","cb onStart");
        ADManager._interstial._onStart();
    }

    @Override protected void onStop()
    {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is passed on to Unity as a low-memory signal; other trim
        // levels go to the superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events are injected here, since onKeyDown and onKeyUp below only handle
        // the down and up actions.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key up and key down goes to Unity without calling the superclass, so the
        // activity's own key handling is replaced by Unity's result.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
}
