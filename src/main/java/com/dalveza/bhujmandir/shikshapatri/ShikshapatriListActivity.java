/*
 * Hosts the main screen: a toolbar, a navigation drawer whose items and font follow the stored
 * lang_pref, and a frame that starts with IndexListFragment. onCreate must set mContext and
 * lv_drawer before the static initData runs, because initData reads both. Each language dialog
 * calls initData again on OK, so the drawer is rebuilt after a pick. Much state is static and
 * shared with other classes, such as the current fragment, the drawer and the database adapter.
 * Constants.CAT_ID and Constants.APPEND decide how the options menu and the back key behave.
 */
package com.dalveza.bhujmandir.shikshapatri;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveza.bhujmandir.data.DataAdapter;
import com.dalveza.shikshapatri.adapter.DrawerListAdapter;
import com.dalveza.shikshapatri.adapter.MySimpleAdapter;
import com.dalveza.shikshapatri.fragment.IndexListFragment;
import com.dalveza.shikshapatri.helper.Constants;
import com.dalveza.shikshapatri.helper.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class ShikshapatriListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {


    private Typeface eng;

    /**
     * Replaced by each initData call, so holders of this static reference see the adapter for the
     * current language only after that call.
     */
    public static DrawerListAdapter drawerListAdapter;
    protected static final View view = null;
    private FragmentTransaction fragmentTransaction;
    /**
     * dState is set true when a radio choice changes in the main language dialog, and mdstate when
     * it changes in the verse language dialog. Both are public static so other classes can read
     * them.
     */
    public static boolean dState = false, mdstate = false;

    /**
     * Held statically so the static initData can reach resources, assets and preferences; it is
     * usable only once onCreate has assigned it.
     */
    private static Context mContext;
    /**
     * The fragment currently placed in frame_container, shared statically. onBackPressed puts this
     * same instance back and may cast it to IndexListFragment to call init, so it is expected to
     * be one.
     */
    public static Fragment fragment;
    /**
     * Created in onCreate on the application context and open to other classes through this static
     * field.
     */
    public static DataAdapter dba;
    ArrayList<HashMap<String, String>> val_list;
    /**
     * Static so initData can swap its adapter; initData dereferences it, so onCreate assigns it
     * first.
     */
    private static RecyclerView lv_drawer;

    static String[] navigation_items;

    private static SharedPreferences preferences;
    int touchSelectedLanguage = 1;
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Category ids compared against Constants.CAT_ID. All (0) is the unfiltered list the back key
     * returns to, and Mulshlok (15) switches the options menu into verse mode in
     * onCreateOptionsMenu.
     */
    public static final int All = 0,
            Introduction = 1,
            General_Dharams = 2,
            Dharmas_For_Acharyas = 3,
            Dharmas_For_wives_of_acharya = 4,
            dharmasfor_householders = 5,
            dharmasfor_ruler = 6,
            dharmasfor_merried_Women = 7,
            dharmasfor_widows = 8,
            commonfor_women = 9,
            dharmasfor_brahmincelibates = 10,
            for_saints = 11,
            Dharmasfor_brahmine_celibates = 12,
            conclusion = 13,
            Bookmark = 14,
            Mulshlok = 15;

    /**
     * Assigned in setDrawer and static so onBackPressed and other classes can open or close it.
     */
    public static DrawerLayout drawer;

    /**
     * lang_dialog picks the language of the main text (lang_pref) and mul_lang_dialog that of the
     * verses (mul_lang_pref). Both are built once in onCreate and shown only from the options
     * menu.
     */
    private Dialog lang_dialog, mul_lang_dialog;
    RadioGroup lang_select, mullang_select;

    Toolbar toolbar;
    private ListView lstLeftSideDrawer;
    private String[] leftSideListItemName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setStatusBarColor exists only from API 21, and the system-bar-backgrounds flag is what
        // lets the window paint the status bar in that colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Must be set before initData runs at the end of onCreate, because initData reads
        // resources through this context.
        mContext = ShikshapatriListActivity.this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lv_drawer = (RecyclerView) findViewById(R.id.lv_drawer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShikshapatriListActivity.this, LinearLayoutManager.VERTICAL, false);
        lv_drawer.setLayoutManager(linearLayoutManager);
        // The adapter is given the application context rather than this activity.
        dba = new DataAdapter(getApplicationContext());

        try {
            dba.createDB();
        } catch (Exception e) {
        }

        // Both dialogs get a white background at alpha 200 of 255, about 78 percent opaque, so the
        // screen behind shows faintly.
        lang_dialog = new Dialog(this);
        lang_dialog.setContentView(R.layout.language_dialog);
        lang_dialog.setTitle("Select Language");
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        colorDrawable.setAlpha(200);
        lang_dialog.getWindow().setBackgroundDrawable(colorDrawable);
        lang_select = (RadioGroup) lang_dialog
                .findViewById(R.id.language_selection);
        Button lang_dialog_ok = (Button) lang_dialog.findViewById(R.id.lang_ok);

        lang_dialog_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Dismiss first, then initData rebuilds the drawer items and font from the latest
                // lang_pref.
                lang_dialog.dismiss();
                initData();
            }
        });
        lang_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A change applies at once, before OK is pressed. Every branch makes the same
                // call, so only the listed ids reach languageChangeMethod and any other checked id
                // does nothing.
                dState = true;
                int selectedId = lang_select.getCheckedRadioButtonId();
                if (selectedId == R.id.lang_guj) {
                    Utility.languageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.lang_lipi) {
                    Utility.languageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.lang_eng) {
                    Utility.languageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.lang_hindi) {
                    Utility.languageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.lang_italian) {
                    Utility.languageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.lang_swahili) {
                    Utility.languageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.lang_german) {
                    Utility.languageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.lang_spanish) {
                    Utility.languageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.lang_french) {
                    Utility.languageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.lang_kannada) {
                    Utility.languageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                }
            }
        });

        mul_lang_dialog = new Dialog(this);
        mul_lang_dialog.setContentView(R.layout.mulshlok_lan_dialog);
        mul_lang_dialog.setTitle("Select Language");
        ColorDrawable colorDrawable1 = new ColorDrawable(Color.WHITE);
        colorDrawable1.setAlpha(200);
        mul_lang_dialog.getWindow().setBackgroundDrawable(colorDrawable1);
        mullang_select = (RadioGroup) mul_lang_dialog
                .findViewById(R.id.mul_language_selection);

        Button mul_lang_dialog_ok = (Button) mul_lang_dialog.findViewById(R.id.mul_lang_ok);
        mul_lang_dialog_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mul_lang_dialog.dismiss();
                initData();

            }
        });

        mullang_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same pattern as the main dialog, but for the four verse languages and through
                // mullanguageChangeMethod.
                mdstate = true;
                int selectedId = mullang_select.getCheckedRadioButtonId();
                if (selectedId == R.id.mul_lang_guj) {
                    Utility.mullanguageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.mul_lang_sans) {
                    Utility.mullanguageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.mul_lang_eng_lipi) {
                    Utility.mullanguageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                } else if (selectedId == R.id.mul_lang_eng) {
                    Utility.mullanguageChangeMethod(menu, ShikshapatriListActivity.this, view, fragment, selectedId);
                }
            }
        });

        // Order matters: initData needs lv_drawer and mContext set above, and setDrawer must run
        // before onBackPressed can use the static drawer.
        initData();
        setDrawer();

        // initializing value
        fragmentManager = getFragmentManager();
        // The first screen is a fresh IndexListFragment. popBackStack with a null name and the
        // inclusive flag clears every back stack entry, so back from here does not return to an
        // older fragment.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new IndexListFragment();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.commit();
    }

    private void setDrawer() {
        // The toggle ties the toolbar's navigation button to opening and closing this drawer.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        // Set the drawer toggle as the DrawerListener
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state once it
        // is attached.
        toggle.syncState();
    }

    /**
     * Chooses the drawer's item array and typeface from lang_pref, and a missing value is read as
     * lang_guj. Gujarati and Hindi keep their font in the static fontGujarati, while English and
     * Kannada use locals. Any other value, for example lang_french or lang_lipi, falls to the
     * default array with the system sans-serif face. Each call sets a new DrawerListAdapter on the
     * list.
     */
    public static void initData() {
        // Read again on every call so the latest stored value is used.
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (preferences.getString("lang_pref", "lang_guj").equals("lang_guj")) {
            fontGujarati = Typeface.createFromAsset(mContext.getAssets(), "Noto.ttf");
            navigation_items = mContext.getResources().getStringArray(R.array.sideListItem_array_guj);
            drawerListAdapter = new DrawerListAdapter(mContext, navigation_items, fontGujarati);
            lv_drawer.setAdapter(drawerListAdapter);

        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_hindi")) {
            fontGujarati = Typeface.createFromAsset(mContext.getAssets(), "MANGAL.TTF");
            navigation_items = mContext.getResources().getStringArray(R.array.sideListItem_array_hindi);
            drawerListAdapter = new DrawerListAdapter(mContext, navigation_items, fontGujarati);
            lv_drawer.setAdapter(drawerListAdapter);

        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_eng")) {
            Typeface eng = Typeface.createFromAsset(mContext.getAssets(), "ARIAL.ttf");
            navigation_items = mContext.getResources().getStringArray(R.array.sideListItem_array_english);
            drawerListAdapter = new DrawerListAdapter(mContext, navigation_items, eng);
            lv_drawer.setAdapter(drawerListAdapter);

        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_kannad")) {
            Typeface kannad = Typeface.createFromAsset(mContext.getAssets(), "brhkndb.ttf");
            navigation_items = mContext.getResources().getStringArray(R.array.sideListItem_array_kannad);
            drawerListAdapter = new DrawerListAdapter(mContext, navigation_items, kannad);
            lv_drawer.setAdapter(drawerListAdapter);

        } else {
            Typeface sansSerif = Typeface.SANS_SERIF;
            navigation_items = mContext.getResources().getStringArray(R.array.sideListItem_array);
            drawerListAdapter = new DrawerListAdapter(mContext, navigation_items, sansSerif);
            lv_drawer.setAdapter(drawerListAdapter);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Shared with IndexListFragment through its static field, so the fragment's calls below
        // can reach this menu.
        IndexListFragment.menu = menu;
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.shikshapatri, menu);
        try {
            // CAT_ID 15 (Mulshlok) puts the menu in verse mode; any other category, including All
            // (0), takes the normal mode.
            if (Constants.CAT_ID == Mulshlok) {
                IndexListFragment.mulshlok(true);
            } else {
                IndexListFragment.mulshlok(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The four cases that launch other screens return true at once. The rest break out and
            // still pass the item to the superclass below.
            switch (item.getItemId()) {

                case R.id.Aboutus:
                    startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                    return true;
                case R.id.Feedback:
                    startActivity(new Intent(ShikshapatriListActivity.this, MailActivity.class));
                    return true;
                case R.id.Moreapp:
                    Intent moreApps = new Intent(Intent.ACTION_VIEW);
                    moreApps.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Temple"));
                    startActivity(moreApps);
                    return true;
                case R.id.RateUs:
                    Intent rateUs = new Intent(Intent.ACTION_VIEW);
                    rateUs.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalveza.bhujmandir.shikshapatri"));
                    startActivity(rateUs);
                    return true;
                case R.id.menu_language_selection:
                    // The radio matching the stored language is checked before the dialog shows,
                    // so it opens on the current choice. Child indexes follow the layout order:
                    // for example lang_eng is child 2 and lang_hindi child 1. Checking a radio
                    // that was not already checked fires the listener above, which sets dState and
                    // calls languageChangeMethod.
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    if (preferences.getString("lang_pref", "lang_guj").equals("lang_guj")) {
                        RadioButton gujarati = (RadioButton) (lang_select
                                .getChildAt(0));
                        gujarati.setChecked(true);
                    } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_lipi")) {
                        RadioButton lipi = (RadioButton) (lang_select.getChildAt(3));
                        lipi.setChecked(true);
                    } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_eng")) {
                        RadioButton eng = (RadioButton) (lang_select.getChildAt(2));
                        eng.setChecked(true);
                    } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_hindi")) {
                        RadioButton hindi = (RadioButton) (lang_select.getChildAt(1));
                        hindi.setChecked(true);
                    } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_italian")) {
                        RadioButton italian = (RadioButton) (lang_select.getChildAt(6));
                        italian.setChecked(true);
                    } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_swahili")) {
                        RadioButton swahili = (RadioButton) (lang_select.getChildAt(5));
                        swahili.setChecked(true);
                    } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_german")) {
                        RadioButton german = (RadioButton) (lang_select.getChildAt(7));
                        german.setChecked(true);
                    } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_spanish")) {
                        RadioButton spanish = (RadioButton) (lang_select.getChildAt(8));
                        spanish.setChecked(true);
                    } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_french")) {
                        RadioButton french = (RadioButton) (lang_select.getChildAt(9));
                        french.setChecked(true);
                    } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_kannad")) {
                        RadioButton kannad = (RadioButton) (lang_select.getChildAt(4));
                        kannad.setChecked(true);
                    }
                    lang_dialog.show();
                    break;
                case R.id.app_share:
                    try {
                        // A plain-text share sent through a chooser, so the user picks the target
                        // app.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        String sAux = "Official App From Example Temple via https://play.google.com/store/apps/details?id=com.dalveza.bhujmandir.shikshapatri";
                        i.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(i, "Share via"));
                    } catch (Exception e) {
                        try {
                            Log.e("Sahare error", e.getMessage());
                        } catch (Exception e2) {
                        }

                    }
                    break;
                case R.id.menu_fontColor_mulshlok:
                    Utility.colorPickerDialog(ShikshapatriListActivity.this);
                    break;
                case R.id.menu_fontSize_mulshlok:
                    Utility.fontSizeDialog(ShikshapatriListActivity.this);
                    break;
                case R.id.language_selection_mulshlok:
                    // Same preselection for verses, with mul_lang_sans as the default: sans is
                    // child 0, guj 1, eng_lipi 2 and eng 3.
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    if (preferences.getString("mul_lang_pref", "mul_lang_sans").equals("mul_lang_guj")) {
                        RadioButton gujarati = (RadioButton) (mullang_select.getChildAt(1));
                        gujarati.setChecked(true);
                    } else if (preferences.getString("mul_lang_pref", "mul_lang_sans").equals("mul_lang_sans")) {
                        RadioButton sanskrit = (RadioButton) (mullang_select.getChildAt(0));
                        sanskrit.setChecked(true);
                    } else if (preferences.getString("mul_lang_pref", "mul_lang_sans").equals("mul_lang_eng_lipi")) {
                        RadioButton engLipi = (RadioButton) (mullang_select.getChildAt(2));
                        engLipi.setChecked(true);
                    } else if (preferences.getString("mul_lang_pref", "mul_lang_sans").equals("mul_lang_eng")) {
                        RadioButton eng = (RadioButton) (mullang_select.getChildAt(3));
                        eng.setChecked(true);
                    }
                    mul_lang_dialog.show();
                    break;
            }
        } catch (Exception e) {
            // An exception in any case still gives the superclass its turn with the item.
            return super.onOptionsItemSelected(item);
        }
        try {
            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Reapplies the last stored query to MySimpleAdapter.list each time fragments resume, so
        // returning to this screen keeps the same filter. The query is empty if none was saved.
        SharedPreferences shared = getSharedPreferences("search", MODE_PRIVATE);
        String query = shared.getString("txtsearch", "");
        IndexListFragment.searchFilter(query, MySimpleAdapter.list);

    }


    private FragmentManager fragmentManager;


    //handle Back pressed
    @Override
    public void onBackPressed() {
        try {
            // With APPEND set, the stored fragment is put back in the frame and the back stack is
            // popped through the entry named IndexFragment. This runs before the drawer check, so
            // it happens even when back only closes the drawer.
            if (Constants.APPEND) {
                fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack("VachanamrutActivity");
                fragmentTransaction.replace(R.id.frame_container, fragment);
                getFragmentManager().popBackStack("IndexFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentTransaction.commit();
            }
            // Back closes the drawer first, then resets a filtered category to All (0), and only
            // exits from the full list.
            if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT);
            } else if (Constants.CAT_ID != All) {
                Constants.CAT_ID = All;
                // With APPEND the queued transaction is forced through now. Without it no
                // transaction was queued, so the fragment already in place is reloaded through
                // init.
                if (Constants.APPEND) {
                    // The index fragment put back above loads the whole text as its view is made.
                    getFragmentManager().executePendingTransactions();
                } else {
                    ((IndexListFragment) fragment).init(view);
                }
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static because the static initData assigns it.
     */
    private static Typeface fontGujarati;
}
