/*
 * Tests the verse screen opened from a list row: paging between verses, bookmarks and their drawer
 * section, the language and script dialogs, and font size, colour and reset. Choices made here go
 * to preferences or the bookmark database and are read back by the list screen. Several tests
 * therefore return to the list through back and coverAndReturn and check it there. Pager items
 * count from 0 while verse ids count from 1.
 */
package com.dalveza.bhujmandir.shikshapatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import com.dalveza.bhujmandir.data.BookmarkDbHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class VerseScreenTest extends ScreenDriver {

    static ViewPager pager(ShikshapatriDetailActivity verse) {
        return verse.findViewById(R.id.viewpager);
    }

    @Test
    public void aTappedRowOpensItsVerseWhichSwipesOnAndHomeReturns() {
        ShikshapatriListActivity list = startList();
        // Row 2 is verse 3 and pager item 2: the item is the id minus one.
        ShikshapatriDetailActivity verse = openVerse(list, 2);
        assertEquals(2, pager(verse).getCurrentItem());
        View page = page(verse, 3);
        assertEquals("दानम् विषये उदाहरणश्लोकः।", text(page, R.id.slockview).getText().toString());
        assertEquals("દાન વિશે નમૂના શ્લોક.", text(page, R.id.tvDisplayDetails).getText().toString());
        assertEquals("અર્થ: દરરોજ દાન રાખવી.", text(page, R.id.tvDisplayMeaning).getText().toString());

        // A left swipe moves to the next verse, item 3 or verse 4.
        swipeLeft(pager(verse));
        assertEquals(3, pager(verse).getCurrentItem());
        assertEquals("ધીરજ વિશે નમૂના શ્લોક.", text(page(verse, 4), R.id.tvDisplayDetails).getText().toString());

        // On this screen the navigation button finishes the activity.
        tapNavigation(verse);
        assertTrue(verse.isFinishing());
    }

    /**
     * Returns the drawable resource the bookmark icon was created from, which tells the filled
     * icon from the empty one.
     */
    static int bookmarkIcon(ShikshapatriDetailActivity verse) {
        return shadowOf(menuItem(verse, R.id.menu_bookmark).getIcon()).getCreatedFromResId();
    }

    @Test
    public void bookmarksAreAddedRemovedAndListed() {
        ActivityController<ShikshapatriListActivity> screen = listController();
        ShikshapatriListActivity list = screen.get();
        // Row 4 is verse 5, and bookmarking it fills the icon. The swipe to verse 6 shows that
        // page's still empty icon before 6 is bookmarked too.
        ShikshapatriDetailActivity verse = openVerse(list, 4);
        assertEquals(R.drawable.ic_bookmark_n, bookmarkIcon(verse));
        pick(verse, R.id.menu_bookmark);
        assertEquals(R.drawable.ic_bookmark_y, bookmarkIcon(verse));
        swipeLeft(pager(verse));
        assertEquals(R.drawable.ic_bookmark_n, bookmarkIcon(verse));
        pick(verse, R.id.menu_bookmark);
        back(verse);

        // Drawer row 1 lists the bookmarks in id order, shown like normal rows.
        openSection(list, 1);
        assertEquals(Arrays.asList("5", "6"), ids(list));
        assertEquals("5|પ્રાર્થના વિશે નમૂના શ્લોક.", rows(list).get(0));
        // Row 1 here is verse 6. Its removed bookmark shows once the list is covered and shown
        // again, and the database no longer holds it.
        verse = openVerse(list, 1);
        assertEquals(R.drawable.ic_bookmark_y, bookmarkIcon(verse));
        pick(verse, R.id.menu_bookmark);
        assertEquals(R.drawable.ic_bookmark_n, bookmarkIcon(verse));
        back(verse);
        coverAndReturn(screen);
        assertEquals(Arrays.asList("5"), ids(list));
        assertFalse(new BookmarkDbHelper(verse).getBookmarkId(6));
    }

    @Test
    public void bookmarksAreKeptWhenTheListScreenStartsAgain() {
        ActivityController<ShikshapatriListActivity> first = listController();
        // Row 3 is verse 4. Back from the verse and then from the list finishes the list, which is
        // then destroyed; the new list must still find the bookmark.
        ShikshapatriDetailActivity verse = openVerse(first.get(), 3);
        pick(verse, R.id.menu_bookmark);
        back(verse);
        back(first.get());
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        ActivityController<ShikshapatriListActivity> again = listController();
        ShikshapatriListActivity list = again.get();
        openSection(list, 1);
        assertEquals(Arrays.asList("4"), ids(list));
        verse = openVerse(list, 0);
        assertEquals(R.drawable.ic_bookmark_y, bookmarkIcon(verse));
        pick(verse, R.id.menu_bookmark);
        back(verse);
        coverAndReturn(again);
        // After the last bookmark is removed, the section is empty.
        assertEquals(Arrays.asList(), ids(list));
    }

    @Test
    public void theVerseScreensLanguageChoiceChangesThePagesAndTheList() {
        ActivityController<ShikshapatriListActivity> screen = listController();
        ShikshapatriListActivity list = screen.get();
        ShikshapatriDetailActivity verse = openVerse(list, 0);
        pick(verse, R.id.language_selection);
        // The dialog stays open between radio clicks, and each click redraws page 1 at once. Only
        // Gujarati has a meaning of its own; every other language shows the English meaning.
        for (Object[] language : ListScreenTest.LANGUAGES) {
            click(latestDialog(), (Integer) language[0]);
            assertEquals(language[1], text(page(verse, 1), R.id.tvDisplayDetails).getText().toString());
            assertEquals(language[0].equals(R.id.lang_guj) ? "અર્થ: દરરોજ સત્ય રાખવી." : "Meaning: practise truth daily.",
                    text(page(verse, 1), R.id.tvDisplayMeaning).getText().toString());
        }
        // After Hindi is confirmed and the verse screen is left, the list shows the language once
        // shown again, in its rows and its drawer.
        click(latestDialog(), R.id.lang_hindi);
        click(latestDialog(), R.id.lang_ok);
        back(verse);
        coverAndReturn(screen);
        assertEquals("1|सत्य पर नमूना श्लोक।", rows(list).get(0));
        assertEquals("सभी श्लोक", rows(ListScreenTest.drawer(list)).get(2));
    }

    @Test
    public void theVerseScreensDialogsCheckTheStoredChoicesAndEachScriptShows() {
        ShikshapatriDetailActivity verse = openVerse(startList(), 0);
        // On this screen the language menu item and the radio group share the id
        // language_selection.
        assertDialogChecksStored(verse, R.id.language_selection, "lang_pref", R.id.language_selection, R.id.lang_ok,
                ListScreenTest.STORED_LANGUAGES);
        // Each script redraws page 1's verse line; the stored values are then checked in the
        // dialog.
        for (Object[] script : ListScreenTest.SCRIPTS) {
            pick(verse, R.id.menu_shlok_lang);
            click(latestDialog(), (Integer) script[1]);
            click(latestDialog(), R.id.mul_lang_ok);
            assertEquals(script[2], text(page(verse, 1), R.id.slockview).getText().toString());
        }
        assertDialogChecksStored(verse, R.id.menu_shlok_lang, "mul_lang_pref", R.id.mul_language_selection,
                R.id.mul_lang_ok, ListScreenTest.SCRIPTS);
    }

    /** Drags the seek bar's thumb to its start (0) or its end (1). */
    static void slide(SeekBar bar, float to) {
        // x is the track's left end plus the given fraction of the width between paddings, so 0
        // and 1 land on the two ends of the track.
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        tapAt(bar, at[0] + bar.getPaddingLeft() + to * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()),
                at[1] + bar.getHeight() / 2f);
    }

    @Test
    public void fontSizeColourAndResetRedrawThePages() {
        ShikshapatriDetailActivity verse = openVerse(startList(), 0);
        pick(verse, R.id.menu_fontSize);
        Dialog sizes = latestDialog();
        SeekBar bar = sizes.findViewById(R.id.skBar_value);
        assertEquals("18", ((EditText) sizes.findViewById(R.id.edt_font_size_value)).getText().toString());
        // Sliding to the end stores "35" as a string and resizes the details text on the page.
        slide(bar, 1);
        assertEquals("35", prefs().getString("fontSizePref", null));
        assertEquals(35f, text(page(verse, 1), R.id.tvDisplayDetails).getTextSize(), 0.01f);
        click(sizes, R.id.btnYes);

        pick(verse, R.id.menu_fontColor);
        GridView grid = latestDialog().findViewById(R.id.gridViewColors);
        assertEquals(12, grid.getChildCount());
        // Cell 7 is colors[2][1], 00008B; it is stored as the int 0xFF00008B and applied to the
        // verse line.
        tap(grid.getChildAt(7));
        assertEquals(0xFF00008B, prefs().getInt("textColorPref", 0));
        assertEquals(0xFF00008B, text(page(verse, 1), R.id.slockview).getCurrentTextColor());

        pick(verse, R.id.menu_resetDefault);
        // Confirming the reset brings back black text at size 18.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0xFF000000, text(page(verse, 1), R.id.slockview).getCurrentTextColor());
        assertEquals(18f, text(page(verse, 1), R.id.tvDisplayDetails).getTextSize(), 0.01f);
    }

    @Test
    public void fontSizeIsClampedTo18Through35() {
        ShikshapatriDetailActivity verse = openVerse(startList(), 0);
        pick(verse, R.id.menu_fontSize);
        EditText field = latestDialog().findViewById(R.id.edt_font_size_value);
        SeekBar bar = latestDialog().findViewById(R.id.skBar_value);
        // A typed 5 is raised to 18 and a typed 40 is lowered to 35 once the bar moves, both in
        // the field and in fontSizePref.
        field.setText("5");
        slide(bar, 0);
        assertEquals("18", field.getText().toString());
        assertEquals("18", prefs().getString("fontSizePref", null));
        slide(bar, 1);
        field.setText("40");
        slide(bar, 1);
        assertEquals("35", field.getText().toString());
        assertEquals("35", prefs().getString("fontSizePref", null));
    }
}
