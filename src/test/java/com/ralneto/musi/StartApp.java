/*
 * Runs the launch flow and prints it without asserting anything. It starts the manifest's launcher
 * activity, waits out the splash, opens the screen the splash started and prints the text of each
 * list row.
 */
package com.ralneto.musi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as the launcher would: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The launcher entry comes from the package manager, so the test names no activity class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Showing " + splash.getClass().getSimpleName() + ", waiting out the splash");
        // The same real-time wait as in SplashAndListTest, followed by running the main looper.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Showing " + screen.getClass().getSimpleName());
        ListView list = screen.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is read as a TextView, and its text is printed.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            System.out.println("  row " + i + ": " + row.getText());
        }
    }
}
