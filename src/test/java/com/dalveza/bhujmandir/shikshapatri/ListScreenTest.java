/*
 * Tests the verse list screen through the user's own actions: the rows per language, the drawer's
 * sections, the search filter with its highlight and stored query, the Mulshlok view with its own
 * menu, and the back key. SECTION and versesOf give the expected verse ids for each section, which
 * the drawer and back tests compare with the shown ids. Language and script choices live in the
 * default preferences. Some tests store them before starting a list, and each test builds its own
 * screen.
 */
package com.dalveza.bhujmandir.shikshapatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ShapeDrawable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListScreenTest extends ScreenDriver {

    /** The section of each sample verse, verses 1 to 20. */
    static final int[] SECTION = {1, 1, 2, 2, 2, 3, 4, 5, 5, 6, 7, 8, 9, 9, 10, 11, 11, 12, 13, 13};

    /**
     * Section 0 stands for the whole text and keeps every id; otherwise only that section's verses
     * are kept, as 1-based id strings. For example, versesOf(2) finds 2 at SECTION indices 2, 3
     * and 4 and returns "3", "4", "5".
     */
    static List<String> versesOf(int section) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < SECTION.length; i++) {
            if (section == 0 || SECTION[i] == section) {
                ids.add(String.valueOf(i + 1));
            }
        }
        return ids;
    }

    static RecyclerView drawer(ShikshapatriListActivity list) {
        return list.findViewById(R.id.lv_drawer);
    }

    @Test
    public void listShowsEveryVerseInGujaratiWithTheToolbarMenu() {
        ShikshapatriListActivity list = startList();
        List<String> rows = rows(list);
        // All 20 sample verses are shown, and each row reads as id and title joined by '|'.
        assertEquals(20, rows.size());
        assertEquals("1|સત્ય વિશે નમૂના શ્લોક.", rows.get(0));
        assertEquals("20|સંતોષ વિશે નમૂના શ્લોક.", rows.get(19));
        for (int id : new int[] {R.id.menu_search, R.id.menu_language_selection, R.id.app_share, R.id.Aboutus,
                R.id.RateUs, R.id.Moreapp, R.id.Feedback}) {
            assertTrue(menuItem(list, id).isVisible());
        }
        // The font size item belongs to the Mulshlok view and stays hidden in the normal list.
        assertFalse(menuItem(list, R.id.menu_fontSize_mulshlok).isVisible());
    }

    @Test
    public void eachDrawerRowShowsItsSection() {
        ShikshapatriListActivity list = startList();
        List<String> labels = rows(drawer(list));
        // Drawer rows: 0 is the Mulshlok view, 1 the bookmarks, 2 all verses, and 3 onwards the
        // sections.
        assertEquals(16, labels.size());
        assertEquals(Arrays.asList("મૂળ શ્લોક", "બુકમાર્ક", "બધા શ્લોક", "પ્રસ્તાવના"), labels.subList(0, 4));
        // Row r opens section r - 2, so row 3 shows section 1 (verses 1 and 2) and row 15 shows
        // section 13 (verses 19 and 20); each pick must also close the drawer.
        for (int row = 3; row < 16; row++) {
            openSection(list, row);
            assertFalse(ShikshapatriListActivity.drawer.isDrawerOpen(Gravity.LEFT));
            assertEquals("row " + row, versesOf(row - 2), ids(list));
        }
        // After a section was open, row 2 brings back every verse.
        openSection(list, 2);
        assertEquals(versesOf(0), ids(list));
    }

    /**
     * Expands the search action and sets the query without submitting it, so the list filters as
     * the user types; idle lets the filtering run.
     */
    private static SearchView search(ShikshapatriListActivity list, String query) {
        pick(list, R.id.menu_search);
        SearchView searchView = (SearchView) menuItem(list, R.id.menu_search).getActionView();
        searchView.setQuery(query, false);
        idle();
        return searchView;
    }

    @Test
    public void searchFiltersHighlightsAndIsKeptForResumeAndVersePages() {
        ActivityController<ShikshapatriListActivity> controller = listController();
        ShikshapatriListActivity list = controller.get();
        // Of the Gujarati titles, only verse 3's holds this word.
        search(list, "દાન");
        assertEquals(Arrays.asList("3"), ids(list));
        CharSequence title = ((TextView) list(list).getChildAt(0).findViewById(R.id.title)).getText();
        // There is exactly one highlight, over characters 0 to 3, because the three-character
        // query matches at the start of the title.
        BackgroundColorSpan[] spans = ((Spanned) title).getSpans(0, title.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, ((Spanned) title).getSpanStart(spans[0]));
        assertEquals(3, ((Spanned) title).getSpanEnd(spans[0]));
        assertEquals(list.getColor(R.color.highlight), spans[0].getBackgroundColor());

        // The query is written to its own preferences file, and the filter still holds after the
        // screen is covered and shown again.
        assertEquals("દાન", list.getSharedPreferences("search", 0).getString("txtsearch", null));
        coverAndReturn(controller);
        assertEquals(Arrays.asList("3"), ids(list));

        // The verse page opened from a filtered row carries the highlight too.
        tap(list(list).getChildAt(0));
        ShikshapatriDetailActivity verse = follow(list, ShikshapatriDetailActivity.class);
        CharSequence text = ((TextView) verse.findViewById(R.id.tvDisplayDetails)).getText();
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), BackgroundColorSpan.class).length);
    }

    @Test
    public void searchMatchesTitleOrTheMeaningOfTheChosenLanguage() {
        ShikshapatriListActivity list = startList();
        // Gujarati searches the Gujarati meaning.
        search(list, "દાન વિશે");
        assertEquals(Arrays.asList("3"), ids(list));
        // The first query is part of verse 3's title and this one part of its meaning; an English
        // meaning word finds nothing while Gujarati is chosen.
        search(list, "દરરોજ દાન");
        assertEquals(Arrays.asList("3"), ids(list));
        search(list, "practise");
        assertEquals(0, list(list).getChildCount());

        // The language is stored before a new list starts, and that list then shows it.
        prefs().edit().putString("lang_pref", "lang_eng").commit();
        list = startList();
        // An upper-case query finds the lower-case title, so matching ignores case.
        search(list, "ON TRUTH");
        assertEquals(Arrays.asList("1"), ids(list));
        search(list, "practise truth");
        assertEquals(Arrays.asList("1"), ids(list));
        // With English chosen, a Gujarati word no longer matches, and an empty query shows all 20
        // rows again.
        search(list, "દરરોજ");
        assertEquals(0, list(list).getChildCount());
        search(list, "");
        assertEquals(20, list(list).getChildCount());
    }

    @Test
    public void searchEndsOnTitlesThatGrowWhenDecomposed() {
        // Each nukta letter decomposes into two characters, so "कल" is found past the title's end.
        String title = "\u095b\u094dयादा \u095eायदा \u095eर्\u095b \u095bरूर कल";
        // The stored title is 25 characters with "कल" at index 23. Decomposed, it is 30 characters
        // with "कल" at 28, past the stored end. The row and the verse page must still show the
        // title whole.
        prefs().edit().putString("lang_pref", "lang_hindi").commit();
        ActivityController<ShikshapatriListActivity> controller = listController();
        ShikshapatriListActivity list = controller.get();
        // Writes a new Hindi title for verse 1 straight into the app's database, then covers and
        // returns the list so the search runs over the edited row.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(list.getDatabasePath("sh_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues hindi = new ContentValues();
        hindi.put("Hindi", title);
        db.update("Tbl_shikshapatri", hindi, "Id = ?", new String[] {"1"});
        db.close();
        coverAndReturn(controller);
        search(list, "कल");
        assertEquals(Arrays.asList("1|" + title), rows(list));
        ShikshapatriDetailActivity verse = openVerse(list, 0);
        assertEquals(title, text(page(verse, 1), R.id.tvDisplayDetails).getText().toString());
    }

    /** radio, verse 1's title in that language, the drawer's "all verses" row. */
    static final Object[][] LANGUAGES = {
            {R.id.lang_hindi, "सत्य पर नमूना श्लोक।", "सभी श्लोक"},
            {R.id.lang_eng, "Sample verse on truth.", "All Verses"},
            {R.id.lang_lipi, "satya vishe namuno shlok.", "All Verses"},
            {R.id.lang_kannada, "ಸತ್ಯ ಕುರಿತು ಮಾದರಿ ಶ್ಲೋಕ.", "ಎಲ್ಲಾ ಶ್ಲೋಕಗಳು"},
            {R.id.lang_swahili, "Aya ya mfano: ukweli.", "All Verses"},
            {R.id.lang_italian, "Versetto di esempio: verità.", "All Verses"},
            {R.id.lang_german, "Beispielvers: Wahrheit.", "All Verses"},
            {R.id.lang_spanish, "Verso de ejemplo: verdad.", "All Verses"},
            {R.id.lang_french, "Verset d'exemple : vérité.", "All Verses"},
            {R.id.lang_guj, "સત્ય વિશે નમૂના શ્લોક.", "બધા શ્લોક"},
    };

    /**
     * Each pass opens the dialog, checks a radio and confirms. The first row and the drawer's
     * third row must change with no restart. Gujarati comes last, so the screen ends on the
     * language it started with.
     */
    @Test
    public void eachLanguageChoiceChangesTitlesAndDrawer() {
        ShikshapatriListActivity list = startList();
        for (Object[] language : LANGUAGES) {
            pick(list, R.id.menu_language_selection);
            Dialog dialog = latestDialog();
            assertTrue(dialog.isShowing());
            click(dialog, (Integer) language[0]);
            click(dialog, R.id.lang_ok);
            assertFalse(dialog.isShowing());
            assertEquals("1|" + language[1], rows(list).get(0));
            assertEquals(language[2], rows(drawer(list)).get(2));
        }
    }

    /** stored lang_pref, the radio the language dialogs check for it. */
    static final Object[][] STORED_LANGUAGES = {
            {"lang_hindi", R.id.lang_hindi}, {"lang_eng", R.id.lang_eng}, {"lang_lipi", R.id.lang_lipi},
            {"lang_kannad", R.id.lang_kannada}, {"lang_swahili", R.id.lang_swahili},
            {"lang_italian", R.id.lang_italian}, {"lang_german", R.id.lang_german},
            {"lang_spanish", R.id.lang_spanish}, {"lang_french", R.id.lang_french}, {"lang_guj", R.id.lang_guj},
    };

    /**
     * Stored values do not always match the radio's name: Kannada is stored as lang_kannad but
     * checks lang_kannada.
     */
    @Test
    public void theListsLanguageDialogChecksTheStoredLanguage() {
        assertDialogChecksStored(startList(), R.id.menu_language_selection, "lang_pref", R.id.language_selection,
                R.id.lang_ok, STORED_LANGUAGES);
    }

    @Test
    public void mulshlokShowsWholeBorderedVersesWithItsOwnMenu() {
        ActivityController<ShikshapatriListActivity> screen = listController();
        ShikshapatriListActivity list = screen.get();
        // Drawer row 0 switches to the Mulshlok view, and the screen is covered and shown again
        // before its rows are read.
        openSection(list, 0);
        coverAndReturn(screen);
        // Each row holds only the verse text, with no id, in the Sanskrit script at first.
        assertEquals(20, rows(list).size());
        assertEquals("सत्यम् विषये उदाहरणश्लोकः।", rows(list).get(0));
        View row = list(list).getChildAt(0);
        // Rows are disabled and framed by a ShapeDrawable, and a tap starts no verse screen.
        assertFalse(row.isEnabled());
        assertTrue(row.findViewById(R.id.title).getBackground() instanceof ShapeDrawable);
        tap(row);
        assertNull(shadowOf(list).getNextStartedActivity());
        // The Mulshlok view has its own menu, so search and feedback are hidden.
        assertFalse(menuItem(list, R.id.menu_search).isVisible());
        assertFalse(menuItem(list, R.id.Feedback).isVisible());

        pick(list, R.id.language_selection_mulshlok);
        click(latestDialog(), R.id.mul_lang_guj);
        click(latestDialog(), R.id.mul_lang_ok);
        assertEquals("સત્યમ્ વિષયે ઉદાહરણશ્લોકઃ।", rows(list).get(0));

        pick(list, R.id.menu_fontColor_mulshlok);
        android.widget.GridView grid = latestDialog().findViewById(R.id.gridViewColors);
        assertEquals(12, grid.getChildCount());
        // Cell 1 is colors[1 / 3][1 % 3], that is colors[0][1] or 8B0000, which the title then
        // shows opaque as 0xFF8B0000.
        tap(grid.getChildAt(1));
        assertEquals(0xFF8B0000, ((TextView) list(list).getChildAt(0).findViewById(R.id.title)).getCurrentTextColor());

        pick(list, R.id.menu_fontSize_mulshlok);
        // The font size dialog opens at 18.
        assertEquals("18", ((TextView) latestDialog().findViewById(R.id.edt_font_size_value)).getText().toString());
    }

    /** stored mul_lang_pref, its radio, verse 1 as the Mulshlok view then shows it. */
    static final Object[][] SCRIPTS = {
            {"mul_lang_guj", R.id.mul_lang_guj, "સત્યમ્ વિષયે ઉદાહરણશ્લોકઃ।"},
            {"mul_lang_eng_lipi", R.id.mul_lang_eng_lipi, "satyam vishaye udaharanashlokah."},
            {"mul_lang_eng", R.id.mul_lang_eng, "One should hold to truth."},
            {"mul_lang_sans", R.id.mul_lang_sans, "सत्यम् विषये उदाहरणश्लोकः।"},
    };

    /**
     * Each script choice changes the first row and is stored under mul_lang_pref; afterwards each
     * stored value must come back checked in the dialog.
     */
    @Test
    public void eachVerseScriptShowsItsColumnAndIsCheckedWhenStored() {
        ShikshapatriListActivity list = startList();
        openSection(list, 0);
        for (Object[] script : SCRIPTS) {
            pick(list, R.id.language_selection_mulshlok);
            click(latestDialog(), (Integer) script[1]);
            click(latestDialog(), R.id.mul_lang_ok);
            assertEquals(script[2], rows(list).get(0));
            assertEquals(script[0], prefs().getString("mul_lang_pref", null));
        }
        assertDialogChecksStored(list, R.id.language_selection_mulshlok, "mul_lang_pref",
                R.id.mul_language_selection, R.id.mul_lang_ok, SCRIPTS);
    }

    @Test
    public void backClosesTheDrawerThenLeavesTheSectionThenTheApp() {
        ShikshapatriListActivity list = startList();
        // Row 4 is section 2, which holds verses 3 to 5.
        openSection(list, 4);
        assertEquals(versesOf(2), ids(list));
        openDrawer(list);
        // The first back only closes the drawer and keeps the section.
        back(list);
        assertFalse(ShikshapatriListActivity.drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals(versesOf(2), ids(list));
        // The second back returns to every verse without finishing, and the third back finishes
        // the activity.
        back(list);
        assertEquals(versesOf(0), ids(list));
        assertFalse(list.isFinishing());
        back(list);
        assertTrue(list.isFinishing());
    }
}
