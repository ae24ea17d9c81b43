package com.fenvirix.ChocolateSandwichCookiesMake;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android's launcher does, and reads what the stand-ins logged.
 */
final class Launcher
{
    static Intent launcherIntent()
    {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest. If none is declared, this gives null
        // and build fails.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Builds the activity that the intent names; the caller moves it through its lifecycle. */
    @SuppressWarnings("unchecked")
    static ActivityController<UnityPlayerActivity> build(Intent intent) throws ClassNotFoundException
    {
        // The cast is unchecked. A launcher activity of another class fails only where the
        // activity is used as a UnityPlayerActivity.
        return Robolectric.buildActivity((Class<UnityPlayerActivity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Starts the app from the launcher intent and lets its callbacks run. */
    static ActivityController<UnityPlayerActivity> start() throws ClassNotFoundException
    {
        // setup runs create, start, postCreate, resume and makes the activity visible.
        ActivityController<UnityPlayerActivity> app = build(launcherIntent()).setup();
        idle();
        return app;
    }

    /** Runs what was posted to the main thread, as the SDKs' callbacks are. */
    static void idle()
    {
        // Posted work on the main looper runs only when idled, so tests call this before checking
        // callbacks.
        shadowOf(getMainLooper()).idle();
    }

    static List<String> logged(String tag)
    {
        List<String> messages = new ArrayList<>();
        // Messages keep the order in which they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /** What the game received, as "method argument". */
    static List<String> unity()
    {
        List<String> received = new ArrayList<>();
        // Only messages sent to the MyADManager object count.
        for (String message : logged("UnityPlayer"))
            if (message.startsWith("UnitySendMessage MyADManager "))
                received.add(message.substring("UnitySendMessage MyADManager ".length()));
        return received;
    }
}
