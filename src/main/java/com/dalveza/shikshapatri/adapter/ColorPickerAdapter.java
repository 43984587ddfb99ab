package com.dalveza.shikshapatri.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Adapter of the font colour grid: one cell per colour, read row by row, so grid position p shows
 * colors[p / 3][p % 3], the colour Utility.colorPickerDialog saves for that position.
 */
public class ColorPickerAdapter extends BaseAdapter {

	/**
	 * Four rows of three colours, as hex without '#'; each stays readable on the white pages.
	 */
	public static final String[][] colors = {
			{"000000", "8B0000", "B22222"},
			{"E65100", "8B4513", "006400"},
			{"00695C", "00008B", "1565C0"},
			{"4B0082", "800080", "37474F"}};

	private final Context context;

	public ColorPickerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return colors.length * colors[0].length;
	}

	@Override
	public Object getItem(int position) {
		return colors[position / 3][position % 3];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = new View(context);
			int size = (int) (56 * context.getResources().getDisplayMetrics().density);
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
		}
		cell.setBackgroundColor(Color.parseColor("#" + getItem(position)));
		return cell;
	}
}
