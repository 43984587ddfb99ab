/*
 * Shows the entries of the list shared through MySimpleAdapter.list in a swipeable pager, starting
 * at the position passed in the intent and tracking the id and position of the page on screen.
 * That id drives the bookmark icon and the bookmark toggle, which inserts or deletes the whole
 * current entry through the bookmark helper. Two radio-button dialogs let the user pick a display
 * language and a shlok language. Each pick is handed to Utility together with the saved menu, and
 * Utility also handles font size, colour and reset. onCreateOptionsMenu must have run before the
 * page listener, the radio listeners or the bookmark case use the menu field.
 */
package com.dalveza.bhujmandir.shikshapatri;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dalveza.bhujmandir.data.BookmarkDbHelper;
import com.dalveza.bhujmandir.data.DataAdapter;
import com.dalveza.bhujmandir.data.Sha;
import com.dalveza.shikshapatri.adapter.MySimpleAdapter;
import com.dalveza.shikshapatri.adapter.ViewPagerAdapter;
import com.dalveza.shikshapatri.fragment.IndexListFragment;
import com.dalveza.shikshapatri.helper.ShlokDetail;
import com.dalveza.shikshapatri.helper.Utility;

import java.util.ArrayList;

public class ShikshapatriDetailActivity extends AppCompatActivity {

    private Menu menu;
    private LinearLayout OuterLayout;
    private ScrollView mainLayout;
    Toolbar toolbar;
    private Context mContext;
    ViewPager viewPager;
    /**
     * Replaced by a new adapter on every init call; as a static field it outlives this activity
     * instance.
     */
    public static ViewPagerAdapter viewPagerAdapter;
    /**
     * The same list object as MySimpleAdapter.list, not a copy, so pager positions index straight
     * into it.
     */
    ArrayList<ShlokDetail> shloklist;
    Intent intent;

    private Sha niyam = new Sha();
    Fragment fragment = null;

    private DataAdapter dba = ShikshapatriListActivity.dba;
    /**
     * Entry id of the page on screen; it comes from the intent extra first and is then updated on
     * each page change.
     */
    int id;
    /**
     * Read from IndexListFragment's static field when this activity object is built, so it holds
     * whatever that field held at that moment; every bookmark check and toggle below goes through
     * it.
     */
    private BookmarkDbHelper bookmarkDbHelper = IndexListFragment.bookmarkDbHelper;
    View view = null;

    int Category_Id;
    String Arth_eng;
    String kannd;
    String Italian;
    String Lipi;
    String Sanskrite;
    String Gujarati;
    String English;
    String Hindi;
    String French;
    String Spanish;
    String Swahili;
    String German;
    String Arth_guj;
    String Guj_lipi_shlok;
    String Eng_lipi_shlok;
    String Guj_shlok;

    ImageView pre_btn, next_btn;
    int pageid;

    private Typeface fontGujarati;
    private SharedPreferences preferences;

    private Dialog lang_dialog;
    Boolean dstate = false;
    RadioGroup lang_select;

    private Dialog mul_lang_dialog;
    Boolean mdstate = false;
    RadioGroup mullang_select;
    /**
     * Pager position of the page on screen; init uses it as the start page, and onPageSelected
     * keeps it current for the bookmark toggle.
     */
    int pos;

    public static Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_display_layout);
        // setStatusBarColor exists only from API 21 (Lollipop), hence the version check before
        // colouring the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow's press arrives as android.R.id.home in onOptionsItemSelected, which routes
        // it to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must come after setContentView, because init looks up the pager view in this layout.
        init();

        lang_dialog = new Dialog(this);
        lang_dialog.setContentView(R.layout.language_dialog);
        lang_dialog.setTitle("Select Language");
        Drawable d = new ColorDrawable(Color.WHITE);
        // Alpha 200 of 255 leaves the white dialog backdrop about 78% opaque.
        d.setAlpha(200);
        lang_dialog.getWindow().setBackgroundDrawable(d);
        // Kept in a field so the language menu case can pre-check the saved choice before showing
        // this dialog.
        lang_select = (RadioGroup) lang_dialog.findViewById(R.id.language_selection);
        Button lang_btn = (Button) lang_dialog.findViewById(R.id.lang_ok);
        // if button is clicked, close the custom dialog
        lang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_dialog.dismiss();
                // init keeps id and pos of the page shown and builds a new adapter, so after OK
                // the pager stays on the page last viewed.
                init();
            }
        });

        // Fires on each change of the checked button, including a change made by setChecked in the
        // language menu case, so opening the dialog can apply the saved language again.
        lang_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any exception thrown by Utility is caught and dropped, with nothing shown to the
                // user.
                try {
                    dstate = true;
                    // Reads the group's current choice instead of checkedId; with nothing checked
                    // it is -1, which matches no branch, so nothing happens.
                    int selectedId = lang_select.getCheckedRadioButtonId();
                    // Every branch makes the same call; the chain only limits which ids reach
                    // Utility, so a new language button needs its own branch here.
                    if (selectedId == R.id.lang_guj) {
                        Utility.languageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                    } else if (selectedId == R.id.lang_lipi) {
                        Utility.languageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                    } else if (selectedId == R.id.lang_eng) {
                        Utility.languageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                    } else if (selectedId == R.id.lang_hindi) {
                        Utility.languageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                    } else if (selectedId == R.id.lang_italian) {
                        Utility.languageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                    } else if (selectedId == R.id.lang_swahili) {
                        Utility.languageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                    } else if (selectedId == R.id.lang_german) {
                        Utility.languageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                    } else if (selectedId == R.id.lang_spanish) {
                        Utility.languageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                    } else if (selectedId == R.id.lang_french) {
                        Utility.languageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                    } else if (selectedId == R.id.lang_kannada) {
                        Utility.languageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                    }
                } catch (Exception  e) {
                }

            }
        });

        mul_lang_dialog = new Dialog(this);
        mul_lang_dialog.setContentView(R.layout.mulshlok_lan_dialog);
        mul_lang_dialog.setTitle("Select Language");
        Drawable md = new ColorDrawable(Color.WHITE);
        md.setAlpha(200);
        mul_lang_dialog.getWindow().setBackgroundDrawable(md);
        mullang_select = (RadioGroup) mul_lang_dialog.findViewById(R.id.mul_language_selection);
        Button mullang_btn = (Button) mul_lang_dialog.findViewById(R.id.mul_lang_ok);
        // if button is clicked, close the custom dialog
        mullang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the language dialog's OK, this only closes the dialog and does not
                // rebuild the pager.
                mul_lang_dialog.dismiss();
            }
        });


        mullang_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mdstate = true;
                // An id outside the four listed buttons, including -1 for none checked, is
                // ignored.
                int selectedId = mullang_select.getCheckedRadioButtonId();
                if (selectedId == R.id.mul_lang_guj) {
                    Utility.mullanguageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.mul_lang_sans) {
                    Utility.mullanguageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.mul_lang_eng_lipi) {
                    Utility.mullanguageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.mul_lang_eng) {
                    Utility.mullanguageChangeMethod(menu, ShikshapatriDetailActivity.this, view, fragment, selectedId);
                }
            }
        });
    }

    public void init() {

        intent = getIntent();
        // Both extras default to 0, meaning the first entry of the list, when the intent lacks
        // them. Only the first init reads them; later ones keep the page shown.
        if (viewPager == null) {
            id = intent.getIntExtra("id", 0);
            pos = intent.getIntExtra("pos", 0);
        }

        // Whatever MySimpleAdapter.list holds at this moment becomes the pager's data; each init
        // picks it up again.
        shloklist = MySimpleAdapter.list;
        mContext = ShikshapatriDetailActivity.this;
        // findViewById returns the same pager each time, so the new adapter replaces the old one
        // on it.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPagerAdapter = new ViewPagerAdapter(ShikshapatriDetailActivity.this, shloklist);
        viewPager.setAdapter(viewPagerAdapter);
        // On the first call no listener is attached yet, so id stays as read from the intent
        // rather than being taken from the list.
        viewPager.setCurrentItem(pos);
        // setOnPageChangeListener replaces the listener from an earlier init, so repeated calls do
        // not stack listeners.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping to position 4 sets pos to 4 and id to the id of the fifth
                // entry of shloklist; the bookmark toggle and onPrepareOptionsMenu then use these.
                id = shloklist.get(position).getId();
                pos = position;
                // The icon is set here directly because a page change does not by itself call
                // onPrepareOptionsMenu.
                if (bookmarkDbHelper.getBookmarkId(id) == true) {

                    menu.findItem(R.id.menu_bookmark).setIcon(R.drawable.ic_bookmark_y);

                } else {
                    menu.findItem(R.id.menu_bookmark).setIcon(R.drawable.ic_bookmark_n);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });

        // These copies describe only the start page; an empty list makes get(pos) throw here. The
        // bookmark case reloads them for the current pos before writing.
        Category_Id = shloklist.get(pos).getCategoryId();
        Arth_eng = shloklist.get(pos).getArth_eng();
        Gujarati = shloklist.get(pos).getGujarati();
        kannd = shloklist.get(pos).getkannd();
        Italian = shloklist.get(pos).getItalian();
        Lipi = shloklist.get(pos).getLipi();
        Sanskrite = shloklist.get(pos).getSanskrite();
        English = shloklist.get(pos).getEnglish();
        Hindi = shloklist.get(pos).getHindi();
        French = shloklist.get(pos).getFrench();
        Spanish = shloklist.get(pos).getSpanish();
        Swahili = shloklist.get(pos).getSwahili();
        German = shloklist.get(pos).getGerman();
        Arth_guj = shloklist.get(pos).getArth_guj();
        Guj_lipi_shlok = shloklist.get(pos).getGuj_lipi_shlok();
        Eng_lipi_shlok = shloklist.get(pos).getEng_lipi_shlok();
        Guj_shlok = shloklist.get(pos).getGuj_shlok();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called before the menu is shown; it sets the bookmark icon for the current id, and
        // returning true lets the menu display.
        MenuItem mMenuitem = menu.findItem(R.id.menu_bookmark);

        // If Bookmark exist
        if (bookmarkDbHelper.getBookmarkId(id) == true) {

            mMenuitem.setIcon(R.drawable.ic_bookmark_y);

        } else {
            mMenuitem.setIcon(R.drawable.ic_bookmark_n);

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed(); // finish activity when back icon is pressed.
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.display_screen_menu, menu);
        // Stored for the page listener, the radio listeners and the bookmark case; it stays null
        // until this method has run.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // An exception from any case is caught and dropped, and the item is then still passed to
        // the superclass at the end.
        try {
            switch (item.getItemId()) {

                case android.R.id.home:
                    onBackPressed();
                    break;
                // Returns true at once, so unlike the cases that break, the superclass is not
                // consulted.
                case R.id.menu_fontSize:
                    Utility.fontSizeDialog(mContext);
                    return true;
                case R.id.menu_bookmark:

                    // Reloaded from the current pos, because the copies made in init describe only
                    // the start page.
                    Category_Id = shloklist.get(pos).getCategoryId();
                    Arth_eng = shloklist.get(pos).getArth_eng();
                    Gujarati = shloklist.get(pos).getGujarati();
                    kannd = shloklist.get(pos).getkannd();
                    Italian = shloklist.get(pos).getItalian();
                    Lipi = shloklist.get(pos).getLipi();
                    Sanskrite = shloklist.get(pos).getSanskrite();
                    English = shloklist.get(pos).getEnglish();
                    Hindi = shloklist.get(pos).getHindi();
                    French = shloklist.get(pos).getFrench();
                    Spanish = shloklist.get(pos).getSpanish();
                    Swahili = shloklist.get(pos).getSwahili();
                    German = shloklist.get(pos).getGerman();
                    Arth_guj = shloklist.get(pos).getArth_guj();
                    Guj_lipi_shlok = shloklist.get(pos).getGuj_lipi_shlok();
                    Eng_lipi_shlok = shloklist.get(pos).getEng_lipi_shlok();
                    Guj_shlok = shloklist.get(pos).getGuj_shlok();







                    // If Bookmark exist
                    if (bookmarkDbHelper.getBookmarkId(id) == true) {

                        // With a bookmark stored for id it is deleted, otherwise the whole entry
                        // is inserted with its category and every language text; the same full set
                        // of fields goes with both actions.
                        bookmarkDbHelper.setBookmarkId(id, "delete",Category_Id,  kannd, Italian,  Lipi,  Sanskrite,  Gujarati,  English,  Hindi,  French,  Spanish,  Swahili, German,  Arth_guj,
                                Arth_eng,  Guj_lipi_shlok,  Eng_lipi_shlok, Guj_shlok);
                        // Sets the icon of the menu item at index 3 of the inflated menu to match
                        // the state just written.
                        menu.getItem(3).setIcon(R.drawable.ic_bookmark_n);
                    } else {
                        bookmarkDbHelper.setBookmarkId(id, "insert",Category_Id,  kannd, Italian,  Lipi,  Sanskrite,  Gujarati,  English,  Hindi,  French,  Spanish,  Swahili, German,  Arth_guj,
                                Arth_eng,  Guj_lipi_shlok,  Eng_lipi_shlok, Guj_shlok);
                        menu.getItem(3).setIcon(R.drawable.ic_bookmark_y);
                    }
                    break;
                case R.id.language_selection:
                    // With nothing stored the value is lang_guj, which checks child 0.
                    preferences = PreferenceManager.getDefaultSharedPreferences(ShikshapatriDetailActivity.this);
                    String text = preferences.getString("lang_pref", "lang_guj");
                    // Each saved value maps to a child index of the radio group, which follows the
                    // layout's child order rather than the order of this chain: for example
                    // lang_lipi checks child 3 and lang_kannad child 4. A value matching none
                    // leaves the previous check in place.
                    if (text.equals("lang_guj")) {
                        RadioButton radioButton = (RadioButton) lang_select.getChildAt(0);
                        radioButton.setChecked(true);
                    } else if (text.equals("lang_lipi")) {
                        RadioButton radioButton = (RadioButton) lang_select.getChildAt(3);
                        radioButton.setChecked(true);
                    } else if (text.equals("lang_eng")) {
                        RadioButton radioButton = (RadioButton) lang_select.getChildAt(2);
                        radioButton.setChecked(true);
                    } else if (text.equals("lang_hindi")) {
                        RadioButton radioButton = (RadioButton) lang_select.getChildAt(1);
                        radioButton.setChecked(true);
                    } else if (text.equals("lang_italian")) {
                        RadioButton radioButton = (RadioButton) lang_select.getChildAt(6);
                        radioButton.setChecked(true);
                    } else if (text.equals("lang_swahili")) {
                        RadioButton radioButton = (RadioButton) lang_select.getChildAt(5);
                        radioButton.setChecked(true);
                    } else if (text.equals("lang_german")) {
                        RadioButton radioButton = (RadioButton) lang_select.getChildAt(7);
                        radioButton.setChecked(true);
                    } else if (text.equals("lang_spanish")) {
                        RadioButton radioButton = (RadioButton) lang_select.getChildAt(8);
                        radioButton.setChecked(true);
                    } else if (text.equals("lang_french")) {
                        RadioButton radioButton = (RadioButton) lang_select.getChildAt(9);
                        radioButton.setChecked(true);
                    } else if (text.equals("lang_kannad")) {
                        RadioButton radioButton = (RadioButton) lang_select.getChildAt(4);
                        radioButton.setChecked(true);
                    }

                    // Shown after the pre-check, so the dialog opens on the saved choice.
                    lang_dialog.show();
                    break;

                case R.id.menu_fontColor:
                    Utility.colorPickerDialog(mContext);
                    break;

                case R.id.menu_shlok_lang:

                    SharedPreferences mulLangPreferences = PreferenceManager.getDefaultSharedPreferences(ShikshapatriDetailActivity.this);
                    // With nothing stored the value is mul_lang_sans, which checks child 0.
                    String mullang = mulLangPreferences.getString("mul_lang_pref", "mul_lang_sans");
                    if (mullang.equals("mul_lang_guj")) {
                        RadioButton radioButton = (RadioButton) mullang_select.getChildAt(1);
                        radioButton.setChecked(true);
                    } else if (mullang.equals("mul_lang_sans")) {
                        RadioButton radioButton = (RadioButton) mullang_select.getChildAt(0);
                        radioButton.setChecked(true);
                    } else if (mullang.equals("mul_lang_eng_lipi")) {
                        RadioButton radioButton = (RadioButton) mullang_select.getChildAt(2);
                        radioButton.setChecked(true);
                    } else if (mullang.equals("mul_lang_eng")) {
                        RadioButton radioButton = (RadioButton) mullang_select.getChildAt(3);
                        radioButton.setChecked(true);
                    }
                    // As with the language dialog, checking a button here first may fire the
                    // group's listener and re-apply the saved shlok language.
                    mul_lang_dialog.show();
                    break;

                case R.id.menu_resetDefault:
                    // Passes view and fragment as they stand; Utility decides what is reset.
                    Utility.setDefaultSetting(mContext, view, fragment);
                    break;
                case R.id.Moreapp:
                    // Opens the store page through whatever app handles ACTION_VIEW for the link;
                    // if none does, startActivity throws and the catch below swallows it.
                    Intent myintent = new Intent(Intent.ACTION_VIEW);
                    myintent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                    startActivity(myintent);
                    break;

                case R.id.menu_rateus:
                    Intent myintentrate = new Intent(Intent.ACTION_VIEW);
                    myintentrate.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalveza.bhujmandir.shikshapatri"));
                    startActivity(myintentrate);
                    break;


                case R.id.Feedback:
                    // Returns true straight away, like the font size case, so this item skips the
                    // superclass.
                    Intent mailIntent=new Intent(ShikshapatriDetailActivity.this, MailActivity.class);
                    startActivity(mailIntent);
                    return true;
                case R.id.menu_about:
                    Intent aboutPage=new Intent(ShikshapatriDetailActivity.this, AboutActivity.class);
                    startActivity(aboutPage);
                    break;

            }
            // Items handled with break, and any item not listed above, reach the superclass here.
            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
        }

        // Reached only when one of the cases threw.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Only the superclass state is saved; id and pos are not, so a recreated activity has a
        // null pager and starts again from the intent's extras.
        super.onSaveInstanceState(outState);
    }


}
