/*
 * Shows a scrolling list of verses in a RecyclerView, choosing the font file and the text column
 * to load from the saved language preferences and from Constants.CAT_ID. onCreateView builds the
 * list and a language dialog, then calls init, which runs langChange to fetch ShlokDetail rows and
 * wrap them in a MySimpleAdapter, then calls mulshlok to switch menu items. onPause saves the
 * scroll position and onResume restores it before running init again. Typing in the search box
 * goes through searchFilter and filter, which match titles and meanings and hand the result to the
 * static listAdapter. The static methods read static fields (menu, context, listAdapter) that must
 * already hold values when they run.
 */
package com.dalveza.shikshapatri.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveza.bhujmandir.data.BookmarkDbHelper;
import com.dalveza.bhujmandir.data.DataAdapter;
import com.dalveza.bhujmandir.data.Sha;
import com.dalveza.bhujmandir.shikshapatri.R;
import com.dalveza.bhujmandir.shikshapatri.ShikshapatriListActivity;
import com.dalveza.shikshapatri.adapter.MySimpleAdapter;
import com.dalveza.shikshapatri.helper.Constants;
import com.dalveza.shikshapatri.helper.ShlokDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexListFragment extends Fragment {

	/**
	 * Read from ShikshapatriListActivity's static field when this fragment object is created, so
	 * it keeps whatever that field held at that moment.
	 */
	private DataAdapter dba =ShikshapatriListActivity.dba;
	private SharedPreferences preferences;

	private View view;
	View topView;

	private Dialog lang_dialog, mul_lang_dialog;

	/**
	 * Static and replaced on every onCreateView; langChange reads it only when CAT_ID is the
	 * Bookmark category.
	 */
	public static BookmarkDbHelper bookmarkDbHelper;

	ArrayList<HashMap<String, String>> val_list;
	private Fragment subFragment = null;
	private RecyclerView list;

	private FragmentTransaction ft = null;

	/**
	 * Static and replaced on every langChange, so searchFilter always filters the adapter that is
	 * currently attached to the list.
	 */
	public static MySimpleAdapter listAdapter;
	/**
	 * Set in onCreateView; the static filter method needs it to open SharedPreferences.
	 */
	public static Context context;
	ArrayList<ShlokDetail> shloklist;
	LinearLayoutManager layoutManager;
	Toolbar toolbar;
	/**
	 * mulshlok dereferences this directly, so it must be assigned before init runs; if it is null,
	 * the exception is caught and printed by init's second try block.
	 */
	public static Menu menu;
	SearchView searchView;
	boolean doubleBackToExitPressedOnce = false;
	Typeface typeface;

	String id = null;
	Sha niyam;

	/**
	 * Holds the first completely visible item index between onPause and onResume, and is reset to
	 * 0 once it has been used.
	 */
	long currentVisiblePosition = 0;

	int positionIndex;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.listviewdisplay_main, container, false);
		list = (RecyclerView) view.findViewById(R.id.list);
		layoutManager = new LinearLayoutManager(getActivity());
		list.setLayoutManager(layoutManager);

		setHasOptionsMenu(true);
		topView = view;

		context = this.getActivity();
		shloklist = new ArrayList<>();

		// Any failure from createDB is swallowed here, so bookmark loading later works against
		// whatever database state already exists.
		bookmarkDbHelper = new BookmarkDbHelper(getActivity());
		try {
			bookmarkDbHelper.createDB();
		} catch (Exception e2) {
		}

		// The dialog is only built here, not shown; its OK button does nothing but dismiss it.
		lang_dialog = new Dialog(getActivity());
		lang_dialog.setContentView(R.layout.language_dialog);
		lang_dialog.setTitle("Select Language");
		// An alpha of 200 out of 255 gives a white background that is about 78% opaque.
		Drawable d = new ColorDrawable(Color.WHITE);
		d.setAlpha(200);
		lang_dialog.getWindow().setBackgroundDrawable(d);

		RadioGroup language_selection = (RadioGroup) lang_dialog
				.findViewById(R.id.language_selection);
		language_selection
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup radiogroup, int id) {
					}

				});

		Button btnlangOK = (Button) lang_dialog.findViewById(R.id.lang_ok);

		btnlangOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lang_dialog.dismiss();
			}
		});


		id = "1";
		init(view);


		return view;
	}

	/**
	 * Copies cursor columns 0 and 1 into maps under the keys "id" and "title", and records each id
	 * in Constants.ids under its 1-based row number, e.g. the third row's id is stored at key 3.
	 * An empty cursor returns an empty list, since isAfterLast is already true.
	 */
	public ArrayList<HashMap<String, String>> getList(final Cursor val, List<ShlokDetail> list) {
		ArrayList<HashMap<String, String>> val_list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> temp = new HashMap<String, String>();

		int i = 1;
		for (val.moveToFirst(); !val.isAfterLast(); val.moveToNext(), i++) {

			Constants.ids.put(i, val.getString(0));
			temp.put("id", val.getString(0) + "");
			temp.put("title", val.getString(1) + "");
			val_list.add(temp);
			// A new map is needed for each row; reusing the same map would make every list entry
			// the same object, holding the last row's values.
			temp = new HashMap<String, String>();
		}
		Constants.APPEND = false;

		return val_list;
	}

	/**
	 * Picks the preference key by category: the Mulshlok category reads Mul_PREF_LANGUAGE (default
	 * Sans), and every other category reads PREF_LANGUAGE (default Gujarati). Each value maps to a
	 * font asset and a column name for langChange. A value that matches no branch loads nothing,
	 * which leaves the previous adapter in place.
	 */
	public void init(View _view) {
		try {
			Constants.APPEND = false;
			subFragment = this;
			this.preferences = PreferenceManager
					.getDefaultSharedPreferences(getActivity());


			if (Constants.CAT_ID==ShikshapatriListActivity.Mulshlok) {// FOR MULTISHIKSHAPATRI
				final String mulLang = this.preferences.getString(Constants.Mul_PREF_LANGUAGE, Constants.Mul_PREF_LANGUAGE_Sans);
				if (mulLang.equals(Constants.Mul_PREF_LANGUAGE_Sans)) {
					langChange("ARIAL.ttf", "Sanskrite");
				} else if (mulLang.equals(Constants.Mul_PREF_LANGUAGE_GUJ)) {
					langChange("Noto.ttf", "Guj_lipi_shlok");
				} else if (mulLang.equals(Constants.Mul_PREF_LANGUAGE_ENG_Lipi)) {
					langChange("ARIAL.ttf", "Eng_lipi_shlok");
				} else if (mulLang.equals(Constants.Mul_PREF_LANGUAGE_ENG)) {
					langChange("ARIAL.ttf", "Guj_shlok");
				}
			} else {
				final String lang = this.preferences.getString(Constants.PREF_LANGUAGE, Constants.PREF_LANGUAGE_GUJ);
				if (lang.equals(Constants.PREF_LANGUAGE_GUJ)) {
					langChange("Noto.ttf", "Gujarati");
				} else if (lang.equals(Constants.PREF_LANGUAGE_LIPI)) {
					langChange("ARIAL.ttf", "Lipi");
				} else if (lang.equals(Constants.PREF_LANGUAGE_ENG)) {
					langChange("ARIAL.ttf", "English");
				} else if (lang.equals(Constants.PREF_LANGUAGE_HINDI)) {
					langChange("BBHARIKAITILYA.TTF", "Hindi");
				} else if (lang.equals(Constants.PREF_LANGUAGE_ITALIAN)) {
					langChange("ARIAL.ttf", "Italian");
				} else if (lang.equals(Constants.PREF_LANGUAGE_SWAHILI)) {
					langChange("ARIAL.ttf", "Swahili");
				} else if (lang.equals(Constants.PREF_LANGUAGE_GERMAN)) {
					langChange("ARIAL.ttf", "German");
				} else if (lang.equals(Constants.PREF_LANGUAGE_SPANISH)) {
					langChange("ARIAL.ttf", "Spanish");
				} else if (lang.equals(Constants.PREF_LANGUAGE_FRENCH)) {
					langChange("ARIAL.ttf", "French");
				} else if (lang.equals(Constants.PREF_LANGUAGE_KANNAD)) {
					langChange("kannad.ttf", "kannd");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// A separate try block means the menu is still switched even when loading the verses threw
		// an exception.
		try {
			if (Constants.CAT_ID == ShikshapatriListActivity.Mulshlok) {
				mulshlok(true);
			} else {
				mulshlok(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the font from assets, then fetches the verses for the column named by lang, from the
	 * bookmark helper for the Bookmark category or from the shared DataAdapter otherwise. It
	 * replaces both shloklist and the static adapter, so search then works on the newly loaded
	 * rows.
	 */
	public void langChange(String font,String lang){
		typeface = Typeface.createFromAsset(getActivity().getAssets(), font);
		if (Constants.CAT_ID == ShikshapatriListActivity.Bookmark) {
			this.shloklist = bookmarkDbHelper.getBookmarkSlock(lang);
		} else {
			this.shloklist = dba.getAllSlock(lang);
		}
		this.listAdapter = new MySimpleAdapter(getActivity(), typeface, this.shloklist);
		this.list.setAdapter(this.listAdapter);
	}

	/**
	 * When true, seven general items are hidden (language, search, share, about, rate, more apps,
	 * feedback) and the three mulshlok items for language, font colour and size are shown. When
	 * false, these ten flags are reversed.
	 */
	public static void mulshlok(Boolean mulshlok){
		if (mulshlok){
			menu.findItem(R.id.menu_language_selection).setVisible(false);
			menu.findItem(R.id.menu_search).setVisible(false);
			menu.findItem(R.id.app_share).setVisible(false);
			menu.findItem(R.id.Aboutus).setVisible(false);
			menu.findItem(R.id.RateUs).setVisible(false);
			menu.findItem(R.id.Moreapp).setVisible(false);
			menu.findItem(R.id.Feedback).setVisible(false);

			menu.findItem(R.id.language_selection_mulshlok).setVisible(true);
			menu.findItem(R.id.menu_fontColor_mulshlok).setVisible(true);
			menu.findItem(R.id.menu_fontSize_mulshlok).setVisible(true);
		}else{
			menu.findItem(R.id.language_selection_mulshlok).setVisible(false);
			menu.findItem(R.id.menu_fontColor_mulshlok).setVisible(false);
			menu.findItem(R.id.menu_fontSize_mulshlok).setVisible(false);

			menu.findItem(R.id.menu_language_selection).setVisible(true);
			menu.findItem(R.id.app_share).setVisible(true);
			menu.findItem(R.id.Aboutus).setVisible(true);
			menu.findItem(R.id.RateUs).setVisible(true);
			menu.findItem(R.id.Moreapp).setVisible(true);
			menu.findItem(R.id.Feedback).setVisible(true);
			menu.findItem(R.id.menu_search).setVisible(true);
		}
	}

	/**
	 * Restores the position saved in onPause, clears it, then calls init, which reads the language
	 * preferences again and rebuilds the list.
	 */
	@Override
	public void onResume() {
		super.onResume();
		int position = (int) currentVisiblePosition;
		((LinearLayoutManager) list.getLayoutManager()).scrollToPosition(position);
		currentVisiblePosition = 0;
		init(this.view);
	}

	@Override
	public void onPause() {
		super.onPause();
		// save RecyclerView state
		currentVisiblePosition = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The SearchView gets a new listener each time the search item is selected; every text
		// change filters the current shloklist. Returning false from submit leaves the default
		// submit handling in place.
		if (item.getItemId() == R.id.menu_search) {

			searchView = (SearchView) MenuItemCompat.getActionView(item);

			searchView.setIconified(true);
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					searchFilter(newText,shloklist);
					return true;
				}
			});

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Does nothing when the list is null; otherwise it passes both the matches and the query text
	 * to the adapter.
	 */
	public static void searchFilter(String newText,ArrayList<ShlokDetail> shloklist) {
		if (shloklist != null) {
			ArrayList<ShlokDetail> filteredNames = filter(shloklist, newText);
			listAdapter.setFilter(filteredNames, newText);
		}
	}

	/**
	 * Lower-cases the query and saves it with commit, which writes synchronously, under
	 * "txtsearch" in the "search" preferences, then keeps each verse whose title or meaning
	 * contains it. For example, "Dharma" becomes "dharma" and matches a title containing "dharma".
	 * An empty query matches every verse, because contains("") is true.
	 */
	public static ArrayList<ShlokDetail> filter(ArrayList<ShlokDetail> shloklist, String query) {
		query = query.toLowerCase();
		ArrayList<ShlokDetail> filteredNames = new ArrayList<>();
		SharedPreferences preferences = context.getSharedPreferences("search", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("txtsearch", query);
		editor.commit();
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);

		for (ShlokDetail detail : shloklist) {
			final String text = detail.getTitle().toLowerCase();
			String meaning;
			// "lang_pref" is the same key as Constants.PREF_LANGUAGE. The Gujarati meaning is
			// searched only when that preference is Gujarati; every other language searches the
			// English meaning.
			if (shared.getString("lang_pref", Constants.PREF_LANGUAGE_GUJ).equals(Constants.PREF_LANGUAGE_GUJ)) {
				meaning = detail.getArth_guj().toLowerCase();
			} else {
				meaning = detail.getArth_eng().toLowerCase();
			}
			if (text.contains(query) || meaning.contains(query)) {
				filteredNames.add(detail);
			}
		}
		return filteredNames;
	}
}
