/*
 * Prints a scripted run of JokeActivity step by step instead of asserting anything. A "start" step
 * is put before the comma-separated tap names read from the taps property, so the first screen is
 * printed too. For each step it prints the joke text, any toast shown during that step, and the
 * share chooser's title and text if one was started. A "restart" step destroys the activity and
 * builds a new one.
 */
package com.torvenix.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: runs JokeActivity on Robolectric, taps the views named in -Dtaps and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class JokeLauncher {
    @Test
    public void run() {
        var app = Robolectric.buildActivity(JokeActivity.class).setup();
        int toasts = 0;
        // With taps unset, "start," splits to just "start", because split drops trailing empty
        // strings; taps=next,pre gives three steps.
        for (String tap : ("start," + System.getProperty("taps", "")).split(",")) {
            JokeActivity a = app.get();
            if (tap.equals("restart")) {
                app.pause().stop().destroy();
                app = Robolectric.buildActivity(JokeActivity.class).setup();
                a = app.get();
            } else if (!tap.equals("start")) {
                // The tap word is looked up as a view id name, so any id such as next, pre or
                // share can be named.
                a.findViewById(a.getResources().getIdentifier(tap, "id", a.getPackageName())).performClick();
            }
            System.out.println("[" + tap + "] " + ((TextView) a.findViewById(R.id.joke)).getText());
            // Comparing with the count from the previous step prints only toasts added by this
            // tap.
            if (ShadowToast.shownToastCount() > toasts) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            toasts = ShadowToast.shownToastCount();
            // getNextStartedActivity consumes the intent, so each chooser is printed once, and the
            // result is null when nothing was started.
            Intent chooser = shadowOf(a).getNextStartedActivity();
            if (chooser != null) System.out.println("  " + chooser.getStringExtra(Intent.EXTRA_TITLE) + ": "
                    + ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
