package com.dalveza.bhujmandir.shikshapatri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveza.shikshapatri.helper.Constants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens as a user does: start, tap, pick menu items, press back. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenDriver {

    @Before
    public void freshProcess() {
        // The app keeps its section in a static field; a new process starts at the whole text.
        Constants.CAT_ID = 0;
    }

    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Lets a while pass on screen: the queued work runs and frames are drawn, which is what moves
     * animations such as the drawer's.
     */
    static void settle(View anyView) {
        View root = anyView.getRootView();
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 8; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(screen);
        }
    }

    static ActivityController<ShikshapatriListActivity> listController() {
        ActivityController<ShikshapatriListActivity> list = Robolectric.buildActivity(ShikshapatriListActivity.class).setup();
        idle();
        return list;
    }

    /** The screen goes behind another one and comes back when that one closes. */
    static void coverAndReturn(ActivityController<?> screen) {
        screen.pause().stop().restart().start().resume();
        idle();
    }

    static ShikshapatriListActivity startList() {
        return listController().get();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(activity.getWindow().getDecorView());
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(expected.getName()));
        T started = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return started;
    }

    static MenuItem menuItem(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Picks a toolbar or overflow item, which the user can only do while it is shown. */
    static void pick(Activity activity, int id) {
        assertTrue("menu item hidden", menuItem(activity, id).isVisible());
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** A finger down and up on the middle of the view, delivered through its window. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tapAt(view, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger down and up at a point of the view's window. */
    static void tapAt(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(view);
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * For each stored choice {preference value, radio id}: stores it, opens the dialog from the
     * menu, and checks that the dialog shows that radio checked.
     */
    static void assertDialogChecksStored(Activity screen, int menuId, String key, int groupId, int okId,
            Object[][] choices) {
        for (Object[] choice : choices) {
            prefs().edit().putString(key, (String) choice[0]).commit();
            pick(screen, menuId);
            assertEquals((String) choice[0], choice[1],
                    ((RadioGroup) latestDialog().findViewById(groupId)).getCheckedRadioButtonId());
            click(latestDialog(), okId);
        }
    }

    static RecyclerView list(Activity list) {
        return list.findViewById(R.id.list);
    }

    /** Each row of a list as the user reads it: its visible texts joined by "|". */
    static List<String> rows(RecyclerView view) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (TextView text : texts(view.getChildAt(i), new ArrayList<>())) {
                if (text.getVisibility() == View.VISIBLE) {
                    row.append(row.length() == 0 ? "" : "|").append(text.getText());
                }
            }
            rows.add(row.toString());
        }
        return rows;
    }

    static List<String> rows(Activity list) {
        return rows(list(list));
    }

    /** The verse ids the list shows, in order. */
    static List<String> ids(Activity list) {
        List<String> ids = new ArrayList<>();
        for (String row : rows(list)) {
            ids.add(row.substring(0, row.indexOf('|')));
        }
        return ids;
    }

    static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** A finger dragged from right to left across the view. */
    static void swipeLeft(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() * 0.9f, y, 0));
        for (int step = 1; step <= 8; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
                    at[0] + view.getWidth() * (0.9f - step * 0.1f), y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, at[0] + view.getWidth() * 0.1f, y, 0));
        settle(view);
    }

    /** Taps the toolbar's navigation button: the drawer toggle, or home on the verse screen. */
    static void tapNavigation(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
    }

    static void openDrawer(ShikshapatriListActivity list) {
        tapNavigation(list);
        assertTrue("drawer closed", ShikshapatriListActivity.drawer.isDrawerOpen(android.view.Gravity.LEFT));
    }

    static ShikshapatriDetailActivity openVerse(ShikshapatriListActivity list, int row) {
        tap(list(list).getChildAt(row));
        return follow(list, ShikshapatriDetailActivity.class);
    }

    /** The pager's page of the given verse id. */
    static View page(Activity verse, int id) {
        ViewGroup pager = verse.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (String.valueOf(id).equals(((TextView) pager.getChildAt(i).findViewById(R.id.index)).getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for verse " + id);
    }

    static TextView text(View page, int id) {
        return page.findViewById(id);
    }

    static void openSection(ShikshapatriListActivity list, int row) {
        openDrawer(list);
        tap(((RecyclerView) list.findViewById(R.id.lv_drawer)).getChildAt(row));
    }
}
