/*
 * Static helpers for the reading and playback screens. They format and convert playback times, and
 * run dialogs that store text colour, font size, defaults and language choices in the default
 * SharedPreferences. After saving, the dialogs refresh ShikshapatriDetailActivity's pager adapter
 * and, for colour, font size and language, IndexListFragment's list. Each refresh sits in its own
 * try, so a failure in one still lets the next run. The class also keeps a Handler-based position
 * loop and a Timer-driven auto-scroll. The two share static state: the preferences and editor
 * fields, and verticalScrollMax, which getScrollMaxAmount must set before startAutoScrolling runs.
 */
package com.dalveza.shikshapatri.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalveza.bhujmandir.shikshapatri.R;
import com.dalveza.bhujmandir.shikshapatri.ShikshapatriDetailActivity;
import com.dalveza.bhujmandir.shikshapatri.ShikshapatriListActivity;
import com.dalveza.shikshapatri.adapter.ColorPickerAdapter;
import com.dalveza.shikshapatri.fragment.IndexListFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * All members except getProgressPercentage and progressToTimer are static, so callers use them
 * through the class rather than through an instance.
 */
public class Utility extends ShikshapatriListActivity{

	/**
	 * Each entry point below reloads this from the context it is given, and its listeners read it
	 * later, so the context of the most recent call decides which preferences a listener writes.
	 */
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editor;
	
	/**
	 * Set to true by startMediaPlay.
	 */
	public static boolean isStarted =true;
	/**
	 * Matches the broadcast Android sends when audio output is about to become noisy, such as when
	 * headphones are unplugged.
	 */
	public static IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
	/**
	 * Created by the no-argument constructor, so it runs posted work on the Looper of the thread
	 * that initialises this class.
	 */
	public static Handler handler = new Handler();
	public static boolean isMuteSound;
	public static FragmentTransaction ft;
	public static int touchSelectedLanguage = 1;
	public static float volume;
	/**
	 * Both are null when no auto-scroll is running; stopAutoScrolling nulls the timer so that a
	 * cancelled Timer is never reused.
	 */
	public static Timer scrollTimer = null;
	public static TimerTask scrollerSchedule = null;
	/**
	 * Holds the last colour chosen in colorPickerDialog; it stays 0 until a choice is made, and
	 * that value is what gets stored if a dialog position outside the mapped twelve is clicked.
	 */
	public static int selectedTextColor=0;
	/**
	 * Bottom limit for moveScrollView, in pixels, taken from the measured height of the text
	 * layout.
	 */
	public static int verticalScrollMax;
	
	//Method to format milliseconds to human understandable time format, i.e. in mm:ss
	public static String milliSecondsToTimer(long milliseconds){
		
		String timerString = "";
		String secondsString = "";
 
		// The casts truncate, so any leftover milliseconds are dropped; for example, 3,725,000 ms
		// gives hours 1, minutes 2 and seconds 5, which formats as "1:2:05".
		int hours = (int)( milliseconds / (1000*60*60));
		int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
	
		
		
		// Hours appear only when nonzero, and minutes are never zero-padded, so 65,000 ms becomes
		// "1:05".
		if(hours > 0){
			timerString = hours + ":";
		}       
		
		if(seconds < 10){
			secondsString = "0" + seconds;
		}else{
			secondsString = "" + seconds;
		}
 
		timerString = timerString + minutes + ":" + secondsString;		
		
		return timerString;
		
	}
	
	/*
	 * Function to get Progress percentage
	 * @param currentDuration
	 * @param totalDuration
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration){
		Double percentage = (double) 0;
 
		// Both durations are cut to whole seconds first; for example, 30,500 ms of 120,000 ms
		// gives 30/120*100 = 25. A total under 1000 ms makes totalSeconds 0, and the double
		// division then yields NaN (intValue 0) or Infinity (intValue Integer.MAX_VALUE).
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);
		
		// calculating percentage 
		percentage =(((double)currentSeconds / (double)totalSeconds) * 100);
		
		// return percentage
		return percentage.intValue();
	}
	
	/*
	 * Function to change progress to timer
	 * @param progress     -       
	 * @param totalDuration
	 * returns current duration in milliseconds
	*/
	public int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		// Converts to whole seconds before scaling; for example, progress 25 of 90,500 ms gives 90
		// s, 0.25*90 = 22.5, truncated to 22, returned as 22,000 ms, so the result always lands on
		// a whole second.
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double)progress) / 100) * totalDuration);
 
		// return current duration in milliseconds
		return currentDuration * 1000;
	}
	
	public static void colorPickerDialog(final Context context) {
		try {
			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			final Dialog dialog = new Dialog(context);
			dialog.setTitle("Select Color");
			dialog.setContentView(R.layout.color_picker);
			dialog.show();
			GridView gridview = (GridView) dialog.findViewById(R.id.gridViewColors);
			gridview.setAdapter(new ColorPickerAdapter(context));
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// Positions 0 to 11 map row by row onto a grid three wide,
					// colors[position/3][position%3]; any other position dismisses the dialog but
					// still falls through and stores the current selectedTextColor.
					if (position==0) {
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[0][0]);
					}else if(position==1){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[0][1]);
					}else if(position==2){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[0][2]);
					}else if(position==3){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[1][0]);
					}else if(position==4){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[1][1]);
					}else if(position==5){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[1][2]);
					}else if(position==6){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[2][0]);
					}else if(position==7){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[2][1]);
					}else if(position==8){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[2][2]);
					}else if(position==9){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[3][0]);
					}else if(position==10){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[3][1]);
					}else if(position==11){
						selectedTextColor=Color.parseColor("#"+ColorPickerAdapter.colors[3][2]);
					}else {
						dialog.dismiss();
					}
				
					// Stored under "textColorPref", the key displayTitleDescription reads back.
					editor=sharedPreferences.edit();
					editor.putInt("textColorPref", selectedTextColor);
					
					editor.commit();
									
					try {
						ShikshapatriDetailActivity.viewPagerAdapter.notifyDataSetChanged();						
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						IndexListFragment.listAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// This also runs for positions outside 0 to 11, whose dialog was already
					// dismissed above.
					dialog.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
			
	public static  void fontSizeDialog(Context mContext) {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		String selectedfontSize = sharedPreferences.getString("fontSizePref", Constants.TEXTSIZE_MIN);
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Select Font Size");
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE)); 
		dialog.setContentView(R.layout.dialog_font_size);
		Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
		final EditText edt_font_size_value = (EditText) dialog.findViewById(R.id.edt_font_size_value);
		final SeekBar skBar_value = (SeekBar) dialog.findViewById(R.id.skBar_value);
		// The bar's 0 to 17 range maps onto font sizes 18 to 35, always offset by 18.
		skBar_value.setMax(17);
		// The stored size must parse as an integer; no catch surrounds this parse, so a
		// non-numeric value ends the method here.
		skBar_value.setProgress(Integer.parseInt(selectedfontSize)-18);
		edt_font_size_value.setText(selectedfontSize);
		edt_font_size_value.setSelection(edt_font_size_value.getText().toString().length()); 
		
		skBar_value.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The size is saved only when a bar drag ends, not while the user types. At that
				// moment the field must hold an integer: 35 or more is replaced by TEXTSIZE_MAX,
				// below 18 by TEXTSIZE_MIN, and for example "24" is stored as it is.
				editor=sharedPreferences.edit();
				if (Integer.parseInt(edt_font_size_value.getText().toString().trim())>=35) {
					edt_font_size_value.setText(Constants.TEXTSIZE_MAX);
					editor.putString("fontSizePref", Constants.TEXTSIZE_MAX);
			
				}else if (Integer.parseInt(edt_font_size_value.getText().toString().trim())<18) {
					
					edt_font_size_value.setText(Constants.TEXTSIZE_MIN);
					editor.putString("fontSizePref", Constants.TEXTSIZE_MIN);
				} else {
					editor.putString("fontSizePref", edt_font_size_value.getText().toString().trim());
				}
				
				editor.commit();
				try {
					ShikshapatriDetailActivity.viewPagerAdapter.notifyDataSetChanged();
				}catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					
					IndexListFragment.listAdapter.notifyDataSetChanged();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only a move of the bar itself writes the field; a move made from the field
				// leaves what the user is typing.
				if (fromUser) {
					edt_font_size_value.setText(Integer.toString(progress+18));

					edt_font_size_value.setSelection(edt_font_size_value.getText().toString().length());
				}
			}
		});
		
		edt_font_size_value.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// An empty field is left alone while the user clears it. Otherwise the bar moves
				// to the value minus 18, and SeekBar clamps that to 0..17, so typing "40" puts the
				// bar at 17. Because this setProgress comes from code, onProgressChanged leaves
				// the field untouched.
				String fontSize = edt_font_size_value.getText().toString().trim();
				if (fontSize.equals("")) {
					
				}else {
					skBar_value.setProgress(Integer.parseInt(fontSize)-18);
					// Keeps the cursor after the last digit.
					edt_font_size_value.setSelection(edt_font_size_value.getText().toString().length());
				}
			}
		});
				
		// The button only closes the dialog, since saving already happened in onStopTrackingTouch.
		btnYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.show();
	
	}	
	public static void setDefaultSetting(final Context context, final View item, final Fragment fragment) {
		try
		{
			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			AlertDialog.Builder builder = new AlertDialog.Builder(
					context);
			builder.setTitle(context.getResources().getText(R.string.settingResetTitleMsg));
			builder.setMessage(context.getResources().getText(R.string.settingResetMsg));
			builder.setIcon(R.drawable.ic_launcher);
			// The dialog cannot be cancelled, so the user must answer YES or NO.
			builder.setCancelable(false);
			
			builder.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Resets all four preference keys this class writes, then refreshes
							// the detail pager and reloads the list data.
							editor=sharedPreferences.edit();
							editor.putString("fontSizePref", Constants.TEXTSIZE_MIN);
							editor.putInt("textColorPref",Color.BLACK);
							editor.putString("lang_pref", "lang_guj");
							editor.putString("mul_lang_pref", "mul_lang_sans");
							editor.commit();
							try
							{
									
								ShikshapatriDetailActivity.viewPagerAdapter.notifyDataSetChanged();
							}catch(Exception e)
							{
								e.printStackTrace();
							}
							try
							{
								ShikshapatriListActivity.initData();
							}catch(Exception e)
							{
								e.printStackTrace();
							}
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					});
			builder.show();
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
	}
	public static void displayTitleDescription(Context mContext, TextView mText,TextView mDesc,TextView mRef) {
		try {
			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
			String selectedfontSize = sharedPreferences.getString("fontSizePref", Constants.TEXTSIZE_MIN);		
			
			// TextView.setTextSize(float) takes the value in sp. If the stored size does not
			// parse, the exception is thrown before any view changes, so all three views keep
			// their current style.
			mText.setTextSize(Integer.valueOf(selectedfontSize));
			mText.setTextColor(sharedPreferences.getInt("textColorPref", Color.BLACK));
			mDesc.setTextSize(Integer.valueOf(sharedPreferences.getString("fontSizePref", Constants.TEXTSIZE_MIN)));
			mDesc.setTextColor(sharedPreferences.getInt("textColorPref", Color.BLACK));
			mRef.setTextSize(Integer.valueOf(sharedPreferences.getString("fontSizePref", Constants.TEXTSIZE_MIN)));
			mRef.setTextColor(sharedPreferences.getInt("textColorPref", Color.BLACK));
			
		} catch (NumberFormatException e) {
			e.printStackTrace();		
		}		
	}
	
	public static String setTitle(String title) {
		String temp = title;
		// A title of up to three words is returned as it is. Longer titles keep their first four
		// words plus "....."; for example, "a b c d e" becomes "a b c d.....".
		String words[] = temp.split(" ");
		// Splitting on single spaces counts an empty word for each doubled space, so "a  b c"
		// yields four words and becomes "a  b c.....".
		if (words.length > 3)
			temp = words[0]+" "+words[1]+" "+words[2]+" "+words[3]+"." + "....";
		else
			temp = title;
		return temp;
	}
		
	public static void playAudioControl(Runnable notification, Button btnPlay, SeekBar seekBar, TextView textView) {
		// Only reschedules the notification runnable; playback itself is left to the caller.
		updatePosition(notification, seekBar, textView);				
	}
	
	public static void startMediaPlay(Runnable notification, SeekBar seekBar, TextView textView) {				
		updatePosition(notification, seekBar, textView);				
		isStarted =true;								
	}

	public static void updatePosition(Runnable notification, SeekBar seekBar, TextView textView) {
		try {
			// Removing the runnable first keeps at most one pending copy, so repeated calls never
			// stack up updates. The update repeats every UPDATE_FREQUENCY ms only while the
			// runnable calls back into this method.
			handler.removeCallbacks(notification);
			handler.postDelayed(notification, Constants.UPDATE_FREQUENCY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void destroyMethod(Runnable notification) {
		try {
			// Cancels the pending update, which ends the loop kept up by updatePosition.
			handler.removeCallbacks(notification);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	

	public static void startAutoScrolling(final Context context, final ScrollView scrollView){
		try {
			// Any earlier timer is cancelled first, so two scroll timers never run at once.
			stopAutoScrolling();
			scrollTimer = new Timer();
		
			// TimerTask runs on the Timer's background thread, so the scroll step is handed to
			// runOnUiThread; context must therefore be an Activity.
			final Runnable timerTick = new Runnable() {
				@Override
				public void run() {
					moveScrollView(scrollView);
				}
			};
	
			// The old task is cancelled as well, although cancelling its timer already discarded
			// it.
			if(scrollerSchedule != null) {
				scrollerSchedule.cancel();
				scrollerSchedule = null;
			}
			scrollerSchedule = new TimerTask() {
	
				@Override
				public void run() {
					((Activity) context).runOnUiThread(timerTick);
				}
			};
			// The first step comes after 30 ms, then one step every Constants.DELAY ms.
			scrollTimer.schedule(scrollerSchedule, 30, Constants.DELAY);		
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void moveScrollView(ScrollView scrollView){
		// Moves down Constants.SPEED pixels per tick. Once the target reaches verticalScrollMax,
		// the timer stops and the view jumps back to the top; with verticalScrollMax 1000, a step
		// landing at 1005 scrolls to 0 and scrolling ends.
		int scrollAmount = (int) (scrollView.getScrollY() + Constants.SPEED);
		if (scrollAmount>=verticalScrollMax) {
			stopAutoScrolling();
			scrollAmount=0;			
		}
		scrollView.scrollTo(0, scrollAmount);
	}
	
	public static void stopAutoScrolling(){
		if(scrollTimer != null) {
			// A cancelled Timer cannot take new tasks, so the field is nulled and
			// startAutoScrolling creates a fresh one.
			scrollTimer.cancel();
			scrollTimer = null;
		}
	}
	public static void pauseAutoScrolling(){

	}
	public static void getScrollMaxAmount(LinearLayout mainTextLayout){
		// getMeasuredHeight is 0 until the layout has been measured, so call this after the
		// measure pass or auto-scroll stops on its first tick.
		verticalScrollMax = mainTextLayout.getMeasuredHeight();
	}

	public static void languageChangeMethod(final Menu menu, final Activity mContext, final View item, final Fragment fragment,
			int itemId) {
		try {
			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
			editor=sharedPreferences.edit();
		
			// Each menu id stores its own "lang_pref" value. An unmatched id leaves the preference
			// unchanged but still commits and runs every refresh below.
			if (itemId == R.id.lang_guj) {
				editor.putString("lang_pref", "lang_guj");
			
			}else if (itemId == R.id.lang_lipi) {
				editor.putString("lang_pref","lang_lipi");
			
			}else if (itemId == R.id.lang_eng) {
				editor.putString("lang_pref","lang_eng");
			
			}else if (itemId == R.id.lang_hindi) {
				editor.putString("lang_pref","lang_hindi");
			
			}else if (itemId == R.id.lang_italian) {
				editor.putString("lang_pref","lang_italian");
			
			}else if (itemId == R.id.lang_swahili) {
				editor.putString("lang_pref","lang_swahili");
			
			}
			else if (itemId == R.id.lang_german) {
				editor.putString("lang_pref","lang_german");
			
			}
			else if (itemId == R.id.lang_spanish) {
				editor.putString("lang_pref","lang_spanish");
			
			}
			else if (itemId == R.id.lang_french) {
				editor.putString("lang_pref","lang_french");
			
			}
			else if (itemId == R.id.lang_kannada) {
				editor.putString("lang_pref","lang_kannad");
			
			}
			editor.commit();
						
			try {
				// The commit happens first, then the list data reloads, the pager refreshes, and
				// finally an IndexListFragment re-initialises with item.
				ShikshapatriListActivity.initData();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				
				ShikshapatriDetailActivity.viewPagerAdapter.notifyDataSetChanged();
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
			if (fragment instanceof IndexListFragment) {
				((IndexListFragment)fragment).init(item);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public static void mullanguageChangeMethod(final Menu menu, Context mContext, final View item, final Fragment fragment,
			int mulItemId) {
		try {
			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
			editor=sharedPreferences.edit();
																					
			// Handles only the four multi-language ids; an unmatched id commits nothing new.
			if (mulItemId == R.id.mul_lang_guj) {
				editor.putString("mul_lang_pref", "mul_lang_guj");
			
			}else if (mulItemId == R.id.mul_lang_sans) {
				editor.putString("mul_lang_pref", "mul_lang_sans");
			
			}else if (mulItemId == R.id.mul_lang_eng_lipi) {
				editor.putString("mul_lang_pref", "mul_lang_eng_lipi");
			
			}else if (mulItemId == R.id.mul_lang_eng) {
				editor.putString("mul_lang_pref", "mul_lang_eng");
			
			}
			editor.commit();
			
			// Unlike languageChangeMethod, this does not call initData, and the fragment
			// re-initialises before the pager refresh.
			if (fragment instanceof IndexListFragment) {
				((IndexListFragment)fragment).init(item);				
			}
			
			try {				
				ShikshapatriDetailActivity.viewPagerAdapter.notifyDataSetChanged();				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	public static void callabout(Context mContext, View item, Fragment fragment) {
		
	}

}
