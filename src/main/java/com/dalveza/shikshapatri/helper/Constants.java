/*
 * Holds app-wide static state and keys that screens share. Mutable fields such as CAT_ID, APPEND
 * and ids are written and read by fragments to coordinate what they load. Fixed strings name the
 * preference keys, the language values stored under them, and screen tags.
 */
package com.dalveza.shikshapatri.helper;

import android.graphics.Color;

import java.util.HashMap;

public class Constants {
	public static boolean subList;
	/**
	 * IndexListFragment compares this with ShikshapatriListActivity's category values to choose
	 * between bookmark data and regular data, and between the mulshlok menu and the general menu.
	 */
	public static int CAT_ID;
	public static int id;

	
	public static long DELAY = 113;
	public static double SPEED = 1.0;
	public static final int UPDATE_FREQUENCY = 500;
	public static final String PREF_NAME = "";
	public static final String PREF_TEXTSIZE = "fontSizePref";
	public static final String PREF_TEXTCOLOR = "textColorPref";
	/**
	 * The value stored under this key is one of the PREF_LANGUAGE_* strings; init maps each one to
	 * a font file and a text column.
	 */
	public static final String PREF_LANGUAGE = "lang_pref";
	public static final String Mul_PREF_LANGUAGE = "mul_lang_pref";

	public static final String PREF_LANGUAGE_GUJ = "lang_guj";
	public static final String PREF_LANGUAGE_LIPI = "lang_lipi";
	public static final String PREF_LANGUAGE_ENG = "lang_eng";
	public static final String PREF_LANGUAGE_HINDI = "lang_hindi";


	/**
	 * Stored under Mul_PREF_LANGUAGE and read only when CAT_ID is the Mulshlok category.
	 */
	public static final String Mul_PREF_LANGUAGE_GUJ = "mul_lang_guj";
	public static final String Mul_PREF_LANGUAGE_ENG_Lipi = "mul_lang_eng_lipi";
	public static final String Mul_PREF_LANGUAGE_ENG = "mul_lang_eng";
	public static final String Mul_PREF_LANGUAGE_Sans = "mul_lang_sans";

	public static final String NIYAM = "NIYAM";
	public static final String NIYAM_ENG = "NIYAM_ENG";
	public static final String ID = "ID";
	public static final String DESCRIPTION = "DESCRIPTION";
	/**
	 * Text size bounds, 18 to 35, are kept as strings rather than numbers.
	 */
	public static final String TEXTSIZE_MIN = "18";
	public static final String TEXTSIZE_MAX = "35";
	public static final int TEXT_DEF_COLOR = Color.BLACK;

	public static final String PREF_LANGUAGE_GERMAN = "lang_german";
	public static final String PREF_LANGUAGE_ITALIAN = "lang_italian";
	public static final String PREF_LANGUAGE_SWAHILI = "lang_swahili";
	public static final String PREF_LANGUAGE_FRENCH = "lang_french";
	public static final String PREF_LANGUAGE_SPANISH = "lang_spanish";
	public static final String PREF_LANGUAGE_KANNAD = "lang_kannad";

	public static final String IndexFragment ="IndexFragment";
	public static final String VanduNaPadFragment ="VanduNaPadFragment";
	public static final String DhunFragment ="DhunFragment";
	public static final String PodhePrabhuFragment ="PodhePrabhuFragment";
	public static final String PrathamShreeHariNeFragment ="PrathamShreeHariNeFragment";
	public static final String HaveMaraVahalaNeFragment ="HaveMaraVahalaNeFragment";
	public static final String ArtiFragment ="VachanamrutActivity";
	public static final String OraAvoFragment ="OraAvoFragment";
	public static final String PrathnaFragment ="PrathnaFragment";
	public static final String SandhyaArtiFragment ="SandhyaArtiFragment";
	public static final String podhopodhosahjanandswami ="podhopodhosahjanandswami";

	public static final String RadhikaFragment ="RadhikaFragment";
	public static final String ReShyamFragment ="ReShyamFragment";
	public static final String ThadFragment ="ThadFragment";
	public static final String SantSamagamFragment ="SantSamagamFragment";
	public static final String NirviKalpaFragment ="NirviKalpaFragment";

	/**
	 * Maps the 1-based cursor row number to the row's id, filled by getList; nothing clears it, so
	 * a later, shorter cursor leaves older entries at the higher keys.
	 */
	public static HashMap<Integer, String> ids = new HashMap<Integer, String>();
	/**
	 * Both init and getList reset this to false.
	 */
	public static boolean APPEND = false;


	/**
	 * CAT and CATID are parallel arrays of seven entries each; the entry at index i in one goes
	 * with the entry at index i in the other.
	 */
	public static final String[] CAT={"Mkt\ufffdkku",
						"\ufffdr\ufffdk{wrLk,\ufffd\ufffd\ufffdkk",
						"?e",
						"y?wh",
						"\ufffdk?",
							"y\ufffd\ufffdkkh",
							"\ufffdk{"};
	public static final String[] CATID ={"283",
									"346",
									"490",
									"517",
									"526",
									"561",
									"583"};
}
