/*
 * Launches the app the way a device's launcher would, then prints what its first real screen
 * shows. The launch intent comes from the package manager, and its activity is built by class
 * name. The main looper is then advanced three seconds so the splash timer can start the next
 * activity. That started intent is built and set up in turn, and its two RecyclerViews are printed
 * row by row, each row flattened to its texts.
 */
package com.dalveza.bhujmandir.shikshapatri;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: the host's part of starting the app, for the README's start command. It launches
 * the manifest's launcher activity under Robolectric, waits out the splash as a user would, and
 * prints the rows the list screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

    @Test
    public void launch() throws Exception {
        // The manifest's launcher entry decides the first activity, so no class is named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // SplashActivityTest shows nothing is started yet at 2900 ms, so a shorter wait leaves
        // next null and the following line fails on it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(getMainLooper()).idle();
        print("Drawer", list.findViewById(R.id.lv_drawer));
        print("List", list.findViewById(R.id.list));
    }

    private static void print(String heading, RecyclerView rows) {
        System.out.println(heading + ":");
        for (int i = 0; i < rows.getChildCount(); i++) {
            StringBuilder line = new StringBuilder("  ");
            collect((ViewGroup) rows.getChildAt(i), line);
            System.out.println(line.toString().trim());
        }
    }

    private static void collect(ViewGroup group, StringBuilder line) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                // Texts are joined with two spaces, and print trims the ones at both ends of the
                // line.
                line.append(((TextView) group.getChildAt(i)).getText()).append("  ");
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                collect((ViewGroup) group.getChildAt(i), line);
            }
        }
    }
}
