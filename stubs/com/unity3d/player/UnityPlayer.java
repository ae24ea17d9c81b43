// Plain stand-in for the Unity engine's player view: one solid colour, and a log line for each
// signal the host hands it and each message the plug-in sends the game.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events)
    {
        super(context);
        setBackgroundColor(Color.rgb(34, 68, 102));
        setFocusable(true);
        setFocusableInTouchMode(true);
        Log.i(TAG, "command line: " + ((Activity) context).getIntent().getStringExtra("unity"));
    }

    public static void UnitySendMessage(String gameObject, String method, String argument)
    {
        // This stub only logs the message, while Unity's own call passes the argument to the named
        // method on the named game object in the running game.
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + argument);
    }

    public void newIntent(Intent intent) { Log.i(TAG, "newIntent " + intent); }

    public void pause() { Log.i(TAG, "pause"); }

    public void resume() { Log.i(TAG, "resume"); }

    public void destroy() { Log.i(TAG, "destroy"); }

    public void lowMemory() { Log.i(TAG, "lowMemory"); }

    public void configurationChanged(Configuration config) { Log.i(TAG, "configurationChanged " + config); }

    public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }

    public boolean injectEvent(InputEvent event)
    {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
