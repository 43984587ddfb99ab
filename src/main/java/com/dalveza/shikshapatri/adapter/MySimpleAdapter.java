/*
 * Binds a list of ShlokDetail rows into a RecyclerView. Each row shows the id and title in the
 * given font. Tapping a row opens ShikshapatriDetailActivity with that row's id and position. The
 * row list is a static field, so all instances share it, and setFilter replaces it along with the
 * lowercased search text that onBindViewHolder highlights. When Constants.CAT_ID equals
 * ShikshapatriListActivity.Mulshlok, holders get a bordered, centered, multi-line style, and each
 * bind applies font size and color from default preferences.
 */
package com.dalveza.shikshapatri.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveza.bhujmandir.shikshapatri.R;
import com.dalveza.bhujmandir.shikshapatri.ShikshapatriDetailActivity;
import com.dalveza.bhujmandir.shikshapatri.ShikshapatriListActivity;
import com.dalveza.shikshapatri.helper.Constants;
import com.dalveza.shikshapatri.helper.ShlokDetail;

import java.text.Normalizer;
import java.util.ArrayList;

public class MySimpleAdapter extends RecyclerView.Adapter<MySimpleAdapter.ItemRowHolder> {
	Typeface font;
	/**
	 * Static, so every adapter instance and any outside reader see one list; a new constructor
	 * call or setFilter swaps it for all of them.
	 */
	public static ArrayList<ShlokDetail> list;
	private Activity context;
	SharedPreferences sharedPreferences;
	/**
	 * Null until setFilter runs, and stored already lowercased; highlighting happens only when it
	 * is non-empty.
	 */
	String search;

	public MySimpleAdapter(Activity context, Typeface font,
						   ArrayList<ShlokDetail> list) {
		this.context = context;
		this.font = font;
		MySimpleAdapter.list = list;

	}

	@Override
	public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.listviewdisplay_singal, parent, false);

		return new ItemRowHolder(v);
	}

	@Override
	public void onBindViewHolder(final ItemRowHolder holder, final int position) {
		if (Constants.CAT_ID == ShikshapatriListActivity.Mulshlok) {
			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			// Read again on every bind, so a changed preference shows on the next bind;
			// Integer.valueOf throws NumberFormatException if the stored string is not a whole
			// number.
			int txtsize = Integer.valueOf(sharedPreferences.getString("fontSizePref", Constants.TEXTSIZE_MIN));
			holder.title.setTextSize(txtsize);

			int defaultColor = sharedPreferences.getInt("textColorPref", Color.BLACK);
			holder.title.setTextColor(defaultColor);
		}

		holder.title.setTypeface(font);
		holder.id.setTypeface(font);

		holder.id.setText("" + list.get(position).getId());
		String val = list.get(position).getTitle();
		holder.title.setText(val);

		if (search != null && !search.equalsIgnoreCase("")) {
			// Matching uses a lowercased copy with combining accents stripped after NFD
			// decomposition, so a title letter like é matches a query e; the query itself is only
			// lowercased.
			String normalized = Normalizer.normalize(val, Normalizer.Form.NFD);
			normalized = normalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
			int startPos = normalized.indexOf(search);
			if (startPos < 0) {
				holder.title.setText(val);
			} else {
				Spannable spannable = new SpannableString(val);
				while (startPos >= 0) {
					// Match positions index the normalized copy but spans go on the original, so
					// both ends are clamped to its length. Example: search "ab" and title "Abcab"
					// give spans 0-2 and 3-5, then indexOf from 5 returns -1.
					int spanStart = Math.min(startPos, val.length());
					int spanEnd = Math.min(startPos + search.length(), val.length());
					spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.highlight)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					startPos = normalized.indexOf(search, startPos + search.length());
				}
				holder.title.setText(spannable);
			}

		} else {
			holder.title.setText(val);
		}

		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is fixed at bind time but list is read at click time, so the intent
				// reflects whatever list holds at that index when tapped.
				Intent displayactivity = new Intent(context, ShikshapatriDetailActivity.class);
				displayactivity.putExtra("id", list.get(position).getId());
				displayactivity.putExtra("pos", position);
				context.startActivity(displayactivity);

			}
		});
	}

	/**
	 * Copies newlist's elements into a fresh list so later edits to the caller's list don't change
	 * the rows; txtsearch must be non-null.
	 */
	public void setFilter(ArrayList<ShlokDetail> newlist, String txtsearch) {
		list = new ArrayList<>();
		list.addAll(newlist);
		search = txtsearch.toLowerCase();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Sets a rectangle outline only (STROKE, width 3) in the txtmainbg color as the title's
	 * background, replacing any existing one.
	 */
	public void setborder(TextView title) {
		ShapeDrawable border = new ShapeDrawable();
		border.setShape(new RectShape());
		border.getPaint().setColor(context.getResources().getColor(R.color.txtmainbg));
		border.getPaint().setStrokeWidth(3f);
		border.getPaint().setStyle(Paint.Style.STROKE);
		title.setBackground(border);
	}

	public class ItemRowHolder extends RecyclerView.ViewHolder {
		TextView title;
		TextView id;
		LinearLayout layout;

		public ItemRowHolder(View view) {
			super(view);
			title = (TextView) view.findViewById(R.id.title);
			id = (TextView) view.findViewById(R.id.id);
			layout = (LinearLayout) view.findViewById(R.id.table_lay);

			/*
			category 15 shows full-width, bordered, multi-line titles and keeps the screen on.
			 */
			if (Constants.CAT_ID == ShikshapatriListActivity.Mulshlok) {
				// Toggled on the hosting Activity's window whenever a holder is created, so
				// keep-screen-on follows the category current at that moment.
				context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				// A disabled container does not run the click listener set in onBindViewHolder, so
				// these rows don't open the detail screen.
				layout.setEnabled(false);
				title.setLayoutParams(params);
				title.setGravity(Gravity.CENTER_HORIZONTAL);
				setborder(title);
				title.setSingleLine(false);
				id.setVisibility(View.GONE);
			} else {
				context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}

		}
	}
}
