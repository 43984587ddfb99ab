/*
 * Builds one ViewPager page per ShlokDetail and fills its shlok, detail and meaning views with
 * text and fonts chosen from default shared preferences. The search term is read once in the
 * constructor from the private "search" preferences and highlighted in all three texts. Language
 * preferences are read on every instantiateItem. Because getItemPosition reports every page as
 * gone, notifyDataSetChanged rebuilds all pages, so new choices reach pages already shown. The
 * view and text fields are overwritten by each page built, so they describe the latest page
 * instantiated, not necessarily the one on screen.
 */
package com.dalveza.shikshapatri.adapter;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalveza.bhujmandir.data.DataAdapter;
import com.dalveza.bhujmandir.data.Sha;
import com.dalveza.bhujmandir.shikshapatri.R;
import com.dalveza.bhujmandir.shikshapatri.ShikshapatriListActivity;
import com.dalveza.shikshapatri.helper.ShlokDetail;
import com.dalveza.shikshapatri.helper.Utility;

import java.text.Normalizer;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    List<ShlokDetail> shloklist;
    LayoutInflater inflater;

    Typeface fontGujarati;
    private Sha niyam = new Sha();
    private Sha meaningdb = new Sha();
    List<Sha> shlokdetail;
    /**
     * Captured from ShikshapatriListActivity's static field when the adapter is created; a later
     * reassignment there is not seen here.
     */
    private DataAdapter dba = ShikshapatriListActivity.dba;
    Cursor slock_list;
    Typeface shloktypeface;

    Fragment fragment = null;
    Boolean mdstate = false;

    /*
    id of the most recently instantiated shlok page.
     */
    public static int shlokid;

/*---------language preferences-------*/
    private SharedPreferences mulpreferences;
    private SharedPreferences preferences;


    private Menu menu;
    View view = null;


    /*----------for layout-------*/
    LinearLayout detaillyt, OuterLayout;
    TextView tvDescription, tvMeaning;
    private ScrollView mainLayout;
    /*------for multiple language---------*/
    Dialog mul_lang_dialog;
    RadioGroup mullang_select;

    TextView index, slockview;
    String shloktext, detail, meaning;


    ImageView pre_btn, next_btn;

    String search;

    public ViewPagerAdapter(Context context, List<ShlokDetail> shloklist) {
        this.context = context;
        this.shloklist = shloklist;
        // Used as stored: it is compared with lowercased text, so an uppercase letter in it never
        // matches. The empty default turns highlighting off.
        search = context.getSharedPreferences("search", Context.MODE_PRIVATE).getString("txtsearch", "");
    }

    @Override
    public int getCount() {
        return shloklist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as its key, so an identity comparison
        // identifies the page.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and rebuild all pages on
        // notifyDataSetChanged, which is how changed language settings reach pages already
        // displayed.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, because the page is added to the container explicitly at the
        // end; attaching here as well would give the view a parent twice and fail.
        View view = inflater.inflate(R.layout.detail_screen_lyt, container, false);

/*-------------this is for the detail layout---------------*/
        detaillyt = (LinearLayout) view.findViewById(R.id.detail_lyt);
        tvDescription = (TextView) view.findViewById(R.id.tvDisplayDetails);
        index = (TextView) view.findViewById(R.id.index);
        slockview = (TextView) view.findViewById(R.id.slockview);

        tvMeaning = (TextView) view.findViewById(R.id.tvDisplayMeaning);
        mainLayout = (ScrollView) view.findViewById(R.id.main_layout);
        slockview.setTextSize(23);

        // Written on every instantiation, including neighbouring pages the pager builds ahead of
        // time, so it tracks the last page built rather than the visible one.
        shlokid = shloklist.get(position).getId();
        index.setText(Integer.toString(shloklist.get(position).getId()));

        /*-----------------------shlok and detail language settings-------------------*/
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Both fields refer to the same default preferences: mulpreferences chooses the shlok
        // script and preferences chooses the detail and meaning language.
        mulpreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // The default "mul_lang_sans" picks the Sanskrit text with ARIAL.ttf. A value matching no
        // branch leaves shloktext and shloktypeface as the previous page set them, since they are
        // fields.
        if (mulpreferences.getString("mul_lang_pref", "mul_lang_sans").equals("mul_lang_sans")) {

            shloktext = shloklist.get(position).getSanskrite();
            shloktypeface = Typeface.createFromAsset(context.getAssets(), "ARIAL.ttf");

        } else if (mulpreferences.getString("mul_lang_pref", "mul_lang_sans").equals("mul_lang_guj")) {

            shloktext = shloklist.get(position).getGuj_lipi_shlok();
            shloktypeface = Typeface.createFromAsset(context.getAssets(), "Noto.ttf");

        } else if (mulpreferences.getString("mul_lang_pref", "mul_lang_sans").equals("mul_lang_eng_lipi")) {

            shloktext = shloklist.get(position).getEng_lipi_shlok();
            shloktypeface = Typeface.createFromAsset(context.getAssets(), "ARIAL.ttf");

        } else if (mulpreferences.getString("mul_lang_pref", "mul_lang_sans").equals("mul_lang_eng")) {

            shloktext = shloklist.get(position).getGuj_shlok();
            shloktypeface = Typeface.createFromAsset(context.getAssets(), "ARIAL.ttf");
        }

        // The default "lang_guj" is the only branch that also loads Gujarati slock details from
        // dba, uses the Gujarati meaning and sets a font on tvMeaning. Every other branch uses the
        // English meaning and leaves tvMeaning's font as inflated. Like the script chain, an
        // unknown value keeps the previous page's detail and meaning.
        if (preferences.getString("lang_pref", "lang_guj").equals("lang_guj")) {
            shlokdetail = dba.getSlockDetail("Gujarati");
            detail = shloklist.get(position).getGujarati();
            meaning = shloklist.get(position).getArth_guj();

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Noto.ttf");
            tvDescription.setTypeface(typeface);
            tvMeaning.setTypeface(typeface);

        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_lipi")) {
            detail = shloklist.get(position).getLipi();
            meaning = String.valueOf(shloklist.get(position).getArth_eng());

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ARIAL.ttf");
            tvDescription.setTypeface(typeface);

        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_eng")) {
            detail = shloklist.get(position).getEnglish();
            meaning = String.valueOf(shloklist.get(position).getArth_eng());

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ARIAL.ttf");
            tvDescription.setTypeface(typeface);

        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_hindi")) {
            detail = shloklist.get(position).getHindi();
            meaning = String.valueOf(shloklist.get(position).getArth_eng());
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "BBHARIKAITILYA.TTF");
            tvDescription.setTypeface(typeface);

        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_italian")) {
            detail = shloklist.get(position).getItalian();
            meaning = String.valueOf(shloklist.get(position).getArth_eng());
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ARIAL.ttf");
            tvDescription.setTypeface(typeface);

        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_swahili")) {
            detail = shloklist.get(position).getSwahili();
            meaning = String.valueOf(shloklist.get(position).getArth_eng());
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ARIAL.ttf");
            tvDescription.setTypeface(typeface);


        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_german")) {
            detail = shloklist.get(position).getGerman();
            meaning = String.valueOf(shloklist.get(position).getArth_eng());
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ARIAL.ttf");
            tvDescription.setTypeface(typeface);


        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_spanish")) {
            detail = shloklist.get(position).getSpanish();
            meaning = String.valueOf(shloklist.get(position).getArth_eng());
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ARIAL.ttf");
            tvDescription.setTypeface(typeface);

        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_french")) {
            detail = shloklist.get(position).getFrench();
            meaning = String.valueOf(shloklist.get(position).getArth_eng());
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ARIAL.ttf");
            tvDescription.setTypeface(typeface);


        } else if (preferences.getString("lang_pref", "lang_guj").equals("lang_kannad")) {
            detail = shloklist.get(position).getkannd();
            meaning = String.valueOf(shloklist.get(position).getArth_eng());
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "kannad.ttf");
            tvDescription.setTypeface(typeface);

        }
        // Applied after both preference chains, so the shlok view gets the font chosen by the
        // script branch, independent of the detail language.
        slockview.setTypeface(shloktypeface);

        if (search != null && !search.equalsIgnoreCase("")) {
            // Each of the three texts is matched on an NFD-decomposed, accent-stripped, lowercased
            // copy. Without a match the plain text is set; otherwise every non-overlapping match
            // gets a highlight span.
            String normalized = Normalizer.normalize(detail, Normalizer.Form.NFD);
            normalized = normalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
            int startPos = normalized.indexOf(search);
            if (startPos < 0) {
                tvDescription.setText(detail);
            } else {
                Spannable spannable = new SpannableString(detail);
                while (startPos >= 0) {
                    // Positions index the normalized copy, which can differ in length from the
                    // original, so both ends are clamped to the original length. Example: search
                    // "ram" on "Ram ram" normalizes to "ram ram", giving spans 0-3 and 4-7, then
                    // indexOf from 7 returns -1.
                    int spanStart = Math.min(startPos, detail.length());
                    int spanEnd = Math.min(startPos + search.length(), detail.length());
                    spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.highlight)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Resuming at the end of the previous match keeps spans disjoint and
                    // guarantees the loop ends, since search is non-empty in this branch.
                    startPos = normalized.indexOf(search, startPos + search.length());
                }
                tvDescription.setText(spannable);
            }

            // The same matching runs on shloktext, reusing normalized and startPos, which the
            // previous pass no longer needs.
            normalized = Normalizer.normalize(shloktext, Normalizer.Form.NFD);
            normalized = normalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
            startPos = normalized.indexOf(search);
            if (startPos < 0) {
                slockview.setText(shloktext);
            } else {
                Spannable spannable = new SpannableString(shloktext);
                while (startPos >= 0) {
                    int spanStart = Math.min(startPos, shloktext.length());
                    int spanEnd = Math.min(startPos + search.length(), shloktext.length());
                    spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.highlight)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    startPos = normalized.indexOf(search, startPos + search.length());
                }
                slockview.setText(spannable);
            }

            // A third pass covers meaning, so each view's highlights depend only on its own text.
            normalized = Normalizer.normalize(meaning, Normalizer.Form.NFD);
            normalized = normalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
            startPos = normalized.indexOf(search);
            if (startPos < 0) {
                tvMeaning.setText(meaning);
            } else {
                Spannable spannable = new SpannableString(meaning);
                while (startPos >= 0) {
                    int spanStart = Math.min(startPos, meaning.length());
                    int spanEnd = Math.min(startPos + search.length(), meaning.length());
                    spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.highlight)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    startPos = normalized.indexOf(search, startPos + search.length());
                }
                tvMeaning.setText(spannable);
            }
        } else {
            // With no search term, all three texts are set without spans.
            tvDescription.setText(detail);
            slockview.setText(shloktext);
            tvMeaning.setText(meaning);
        }

        // Runs only after text and fonts are set on all three views, so it receives this page's
        // final content.
        Utility.displayTitleDescription(context, slockview, tvDescription, tvMeaning);

        // The page must be added to the container here. The returned view is the key that
        // isViewFromObject compares and that destroyItem later removes.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View returned by instantiateItem, so it can be cast and removed directly.
        container.removeView((View) object);
    }

}
