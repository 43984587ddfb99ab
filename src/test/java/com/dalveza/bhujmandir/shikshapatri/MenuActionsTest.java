/*
 * Tests the toolbar and overflow actions that open a side screen or leave the app, from both the
 * list and the verse screen. Each pick queues an intent on its own activity. follow or next then
 * takes it from that activity's queue, and for the app's own screens builds the started one.
 * Actions outside the app are checked only as the intents handed to the system.
 */
package com.dalveza.bhujmandir.shikshapatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class MenuActionsTest extends ScreenDriver {

    @Test
    public void aboutShowsThePublisherPageWithBothImagesFromEitherScreen() throws Exception {
        ShikshapatriListActivity list = startList();
        ShikshapatriDetailActivity verse = openVerse(list, 0);
        // Both picks happen before either is followed, since each activity keeps its own queue of
        // started intents.
        pick(list, R.id.Aboutus);
        pick(verse, R.id.menu_about);
        for (Activity from : new Activity[] {list, verse}) {
            AboutActivity about = follow(from, AboutActivity.class);
            // The page is loaded as data with the asset folder as its base URL. Each image must
            // appear by its asset URL and exist in the assets with at least one byte, since read()
            // returns -1 on an empty file.
            ShadowWebView.LoadDataWithBaseURL page =
                    shadowOf((WebView) about.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL();
            assertEquals("file:///android_asset/", page.baseUrl);
            for (String image : new String[] {"image/bhujlogo.png", "image/more.png"}) {
                assertTrue(page.data.contains("file:///android_asset/" + image));
                assertTrue(about.getAssets().open(image).read() >= 0);
            }
        }
    }

    @Test
    public void feedbackFromEitherScreenHandsAMailToTheMailApp() {
        ShikshapatriListActivity list = startList();
        ShikshapatriDetailActivity verse = openVerse(list, 0);
        pick(list, R.id.Feedback);
        pick(verse, R.id.Feedback);
        for (Activity from : new Activity[] {list, verse}) {
            MailActivity mail = follow(from, MailActivity.class);
            // MailActivity starts its SENDTO intent in onCreate, so that intent is already queued.
            // Its subject joins the app name, the version name and "feedback", and the activity
            // has already finished.
            Intent sent = shadowOf(mail).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, sent.getAction());
            assertEquals("mailto:feedback@publisher.example", sent.getDataString());
            assertEquals("Shikshapatri 1.7 feedback", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(mail.isFinishing());
        }
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void shareRateAndMoreAppsAreHandedToTheSystem() {
        ShikshapatriListActivity list = startList();
        pick(list, R.id.app_share);
        // Share goes through a chooser wrapping an ACTION_SEND, whose text holds the store link
        // for this package.
        Intent chooser = next(list);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.dalveza.bhujmandir.shikshapatri"));

        String rate = "https://play.google.com/store/apps/details?id=com.dalveza.bhujmandir.shikshapatri";
        pick(list, R.id.RateUs);
        assertEquals(rate, next(list).getDataString());
        pick(list, R.id.Moreapp);
        Intent more = next(list);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        // The verse screen's rate item has its own id, but both screens open the same store link.
        ShikshapatriDetailActivity verse = openVerse(list, 0);
        pick(verse, R.id.menu_rateus);
        assertEquals(rate, next(verse).getDataString());
        pick(verse, R.id.Moreapp);
        assertTrue(next(verse).getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }
}
