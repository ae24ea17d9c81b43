/*
 * Copies all Android log output to standard output, starts the app, then for each entry in the
 * calls property runs one ADManager call on a fresh thread, waits for it, drains the main looper
 * and prints any newly shown dialog and any activity the call started. The activity is paused,
 * stopped and destroyed at the end so teardown is logged as well.
 */
package com.fenvirix.ChocolateSandwichCookiesMake;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenbevio.androidplugin.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app in Robolectric and plays the game's part. Each name in -Dcalls (an int
 * after a colon) is one of ADManager's static methods, called from a thread of the game's own.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void run() throws Exception
    {
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> app = Launcher.start();
        AlertDialog shown = null;
        // An unset property gives an empty string, whose split yields one empty entry; empty
        // entries, as in "ShowBanner,,RateUs", are skipped.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty())
                continue;
            System.out.println("game calls " + call);
            // With a colon, as in addFirebase:7, the method taking one int is found and called
            // with 7; without one, the no-argument method is called; the methods are static, so
            // the target is null.
            String[] parts = call.split(":");
            // The call runs off the main thread, as the game's calls do; join waits for it to
            // return before idle runs what it posted.
            Thread game = new Thread(() -> {
                try {
                    if (parts.length > 1)
                        ADManager.class.getMethod(parts[0], int.class).invoke(null, Integer.parseInt(parts[1]));
                    else
                        ADManager.class.getMethod(parts[0]).invoke(null);
                } catch (ReflectiveOperationException e) {
                    // A name with no matching method, or a call that throws, is rethrown with the
                    // entry as its message.
                    throw new IllegalArgumentException(call, e);
                }
            });
            game.start();
            game.join();
            Launcher.idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Only a showing dialog that differs from the last one printed is reported, so a
            // dialog left open across several calls prints once.
            if (dialog != null && dialog.isShowing() && dialog != shown) {
                shown = dialog;
                System.out.println("dialog showing: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage()
                        + " | " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                        + " | " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
            }
            // Only one started intent is read per call, and reading removes it from Robolectric's
            // queue.
            Intent started = shadowOf(app.get()).getNextStartedActivity();
            if (started != null)
                System.out.println("activity started: " + started.getAction() + " " + started.getData());
        }
        app.pause().stop().destroy();
    }
}
