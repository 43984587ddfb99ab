/*
 * Reads shlok text from the sh_db database copied from the app's assets, mostly from the
 * Tbl_shikshapatri table, plus the slok table and a caller-named table. Bookmarks here are a
 * Bookmark column in Tbl_shikshapatri, updated in place by setBookmarkId and read where it equals
 * 1. Column and table names passed as col, type or tableName are concatenated into the SQL, so
 * they must name existing columns or tables. getAllSlock also depends on the static
 * Constants.CAT_ID, which it reads at call time. The Cursor methods return a cursor already moved
 * to its first row, and the list methods build Sha or ShlokDetail objects.
 */
package com.dalveza.bhujmandir.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalveza.bhujmandir.shikshapatri.ShikshapatriListActivity;
import com.dalveza.shikshapatri.helper.Constants;
import com.dalveza.shikshapatri.helper.ShlokDetail;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataAdapter extends SQLiteOpenHelper {

	/**
	 * Used both as the database name given to the helper and as the asset name that copyDB opens.
	 */
	private static String db_name = "sh_db";
	private SQLiteDatabase db;
	private final Context con;
	private String db_path;

	private static int db_version = 1;

	public DataAdapter(Context con) {
		super(con, db_name, null, db_version);
		this.db_path = con.getDatabasePath(db_name).getAbsolutePath();
		this.con = con;
	}

	/**
	 * There is no existence check, so each call replaces the file with the asset, and Bookmark
	 * values set earlier through setBookmarkId are reset to the asset's values.
	 */
	public void createDB() throws IOException {
		this.getReadableDatabase();
		this.close();
		copyDB();
		Log.d("Database", "copy databse");
	}

	private boolean checkDB() {
		SQLiteDatabase checkdb = null;
		try {
			String path = db_path + db_name;
			checkdb = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {

		}
		if (checkdb != null) {
			checkdb.close();
		}
		return checkdb != null;
	}

	private void copyDB() throws IOException {
		InputStream ipStream = con.getAssets().open(db_name);

		OutputStream opStream = new FileOutputStream(db_path);
		byte[] buf = new byte[1024];
		int length;

		while ((length = ipStream.read(buf)) > 0) {
			opStream.write(buf, 0, length);
		}
		opStream.flush();
		opStream.close();
		ipStream.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * onCreate is empty, so the two dropped tables are not rebuilt; with db_version at 1 this runs
	 * only once the version is raised.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS var_guj");
		db.execSQL("DROP TABLE IF EXISTS var_eng");
		onCreate(db);
		Log.d("DB Upgrade", "Yes Upgrade");
	}

	/**
	 * Selects id and sanskrite of the row with that id; when no row matches, the cursor is empty
	 * and moveToFirst returns false.
	 */
	public Cursor get_Slock(int id) {
		db = this.getReadableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.rawQuery(
					"SELECT id,sanskrite FROM Tbl_shikshapatri  WHERE id="
							+ id, null);

			if (mCursor != null) {
				mCursor.moveToFirst();
				db.close();
				return mCursor;
			}

		} catch (Exception e) {
			db.close();
		}
		mCursor.close();
		db.close();
		return mCursor;
	}

	

	/**
	 * col names the column copied into each title, and "not" gives an empty title. For example,
	 * CAT_ID 3 builds "SELECT * FROM Tbl_shikshapatri WHERE Category_Id = 3".
	 */
	public ArrayList<ShlokDetail> getAllSlock(String col) {
		
		ArrayList<ShlokDetail> shlokDetails = new ArrayList<ShlokDetail>();
		db = this.getReadableDatabase();

		String selectAllQuery = "SELECT * FROM Tbl_shikshapatri";
		// CAT_ID 15 reads every row but fills only Id, Shlok, Title and the two meanings, which the
		// search re-applied on resume reads. CAT_ID 0 reads every row with all fields. Any other
		// value keeps only rows whose Category_Id matches.
		if (Constants.CAT_ID == ShikshapatriListActivity.Mulshlok) {
			Cursor c = db.rawQuery(selectAllQuery, null);
			if (c.moveToFirst()) {
				do {
					ShlokDetail detail = new ShlokDetail();
					detail.setId(c.getInt(c.getColumnIndex("Id")));
					detail.setShlok(c.getString(c.getColumnIndex("Sanskrite")));
					detail.setArth_eng(c.getString(c.getColumnIndex("Arth_eng")));
					detail.setArth_guj(c.getString(c.getColumnIndex("Arth_guj")));
					if (col.equals("not")) {
						detail.setTitle("");
					} else {
						detail.setTitle(c.getString(c.getColumnIndex(col)));
					}
					
					shlokDetails.add(detail);
				} while (c.moveToNext());
			}
			c.close();
		} else {
			String selectQuery;
			if (Constants.CAT_ID != ShikshapatriListActivity.All) {
				selectQuery = "SELECT * FROM Tbl_shikshapatri WHERE Category_Id = "
						+ Constants.CAT_ID;
			} else {
				selectQuery = selectAllQuery;
			}
			Cursor c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				do {
					ShlokDetail detail = new ShlokDetail();
					detail.setId(c.getInt(c.getColumnIndex("Id")));
					detail.setShlok(c.getString(c.getColumnIndex("Sanskrite")));
					detail.setCategoryId(c.getInt(c.getColumnIndex("Category_Id")));
					detail.setkannd(c.getString(c.getColumnIndex("kannd")));
					detail.setItalian(c.getString(c.getColumnIndex("Italian")));
					detail.setLipi(c.getString(c.getColumnIndex("Lipi")));
					detail.setSanskrite(c.getString(c.getColumnIndex("Sanskrite")));
					detail.setEnglish(c.getString(c.getColumnIndex("English")));
					 detail.setHindi(c.getString(c.getColumnIndex("Hindi")));
					 detail.setFrench(c.getString(c.getColumnIndex("French")));
					 detail.setSpanish(c.getString(c.getColumnIndex("Spanish")));
					 detail.setGujarati(c.getString(c.getColumnIndex("Gujarati")));
					 detail.setSwahili(c.getString(c.getColumnIndex("Swahili")));
					 detail.setGerman(c.getString(c.getColumnIndex("German")));
					 detail.setArth_eng(c.getString(c.getColumnIndex("Arth_eng")));
					 detail.setArth_guj(c.getString(c.getColumnIndex("Arth_guj")));
					 detail.setGuj_lipi_shlok(c.getString(c.getColumnIndex("Guj_lipi_shlok")));
					 detail.setEng_lipi_shlok(c.getString(c.getColumnIndex("Eng_lipi_shlok")));
					 detail.setGuj_shlok(c.getString(c.getColumnIndex("Guj_shlok")));

				
					
					if (col.equals("not")) {
						detail.setTitle("");
					} else {
						detail.setTitle(c.getString(c.getColumnIndex(col)));
					}
					shlokDetails.add(detail);
				} while (c.moveToNext());
			}
			c.close();
		}

		return shlokDetails;
	}

	

	/**
	 * get_List(2, "English") runs "SELECT id,English FROM Tbl_shikshapatri where category_id=2",
	 * so type must be a column name.
	 */
	public Cursor get_List(int id, String type) {
		db = this.getReadableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.rawQuery("SELECT id," + type
					+ " FROM Tbl_shikshapatri where category_id=" + id, null);
			if (mCursor != null) {
				mCursor.moveToFirst();
				db.close();
				return mCursor;
			}
		} catch (Exception e) {
			db.close();
		}
		mCursor.close();
		db.close();
		return mCursor;
	}

	/**
	 * Same shape as get_List but over every row, with no category filter.
	 */
	public Cursor get_AllList(String col) {
		db = this.getReadableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.rawQuery("SELECT id," + col + " FROM Tbl_shikshapatri",
					null);

			if (mCursor != null) {
				mCursor.moveToFirst();
				db.close();
				return mCursor;
			}

		} catch (Exception e) {
			db.close();
		}
		mCursor.close();
		db.close();
		return mCursor;
	}

	/**
	 * Only rows whose Bookmark column equals 1 are returned, each carrying id and the column named
	 * by col.
	 */
	public Cursor getBookmark(String col) {
		db = this.getReadableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.rawQuery("SELECT id," + col
					+ " FROM Tbl_shikshapatri where Bookmark=1", null);

			if (mCursor != null) {
				mCursor.moveToFirst();
				db.close();
				return mCursor;
			}

		} catch (Exception e) {
			db.close();
		}
		mCursor.close();
		db.close();
		return mCursor;
	}

	/**
	 * True only when a row has this Id and its Bookmark column is 1.
	 */
	public boolean getBookmarkId(int id)
	{
  
        boolean exists = false;
  
        db = this.getWritableDatabase();
        String q="SELECT Id FROM Tbl_shikshapatri " +
                "WHERE Bookmark = 1 and Id =" + id;
        Cursor cursor = db.rawQuery(q, null);
        exists = (cursor.moveToFirst());
  
        cursor.close();
        db.close();
  
        return exists;
	}
	public void setBookmarkId(int id,	int     	     	    bookmark	)
	{
		db = this.getWritableDatabase();
		// bookmark is stored as given. Readers treat only 1 as bookmarked, so 0, for example, clears
		// the bookmark.
		db.execSQL("update Tbl_shikshapatri set Bookmark = " + bookmark + " where Id = " +id);
		db.close();
	}

	


	public Cursor getAppend(String tableName) {
		db = this.getReadableDatabase();
		Cursor mCursor = null;
		try {
			// tableName is spliced into the SQL and must have Id, Title, Description and
			// Category_Id columns. Only Category_Id 14 is read.
			mCursor = db.rawQuery("SELECT Id,Title,Description FROM " + tableName
					+ " WHERE Category_Id=14", null);

			if (mCursor != null) {
				mCursor.moveToFirst();
				db.close();
				return mCursor;
			}

		} catch (Exception e) {
			db.close();
		}
		mCursor.close();
		db.close();
		return mCursor;
	}

	/**
	 * WHERE 1 is always true, so every row of slok is returned.
	 */
	public Cursor getSlok() {
		db = this.getReadableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.rawQuery("SELECT * FROM slok WHERE 1",
					null);
			if (mCursor != null) {
				mCursor.moveToFirst();
				db.close();
				return mCursor;
			}
		} catch (Exception e) {
			db.close();
		}
		mCursor.close();
		db.close();
		return mCursor;
	}

	/**
	 * When no row has this id, the Sha is returned with nothing set. Otherwise the Id is read as a
	 * string, trimmed and parsed, so a non-numeric Id throws NumberFormatException.
	 */
	public Sha get_Details(int id, String col) {
		db = this.getReadableDatabase();
		String[] selectionArgs = {};
		String sel = "Id=" + id;
		Cursor c = db.rawQuery("SELECT Id," + col + " FROM Tbl_shikshapatri  WHERE "
				+ sel, selectionArgs);

		Sha s = new Sha();
		if (c.getCount() != 0 && c.moveToNext()) {
			s.setDescription(c.getString(c.getColumnIndex(col)));
			s.setId(Integer.parseInt(c.getString(
					c.getColumnIndex("Id")).trim()));
		}
		c.close();
		
		return s;
	}

	/**
	 * The meaning comes from Arth_guj only when col is exactly "Gujarati"; any other column, for
	 * example "Hindi", takes Arth_eng.
	 */
	public ArrayList<Sha> getSlockDetail(String col) {

		ArrayList<Sha> shlok = new ArrayList<Sha>();
		db = this.getReadableDatabase();
		String selectQuery = "SELECT Id,Arth_eng,Arth_guj," + col + " FROM Tbl_shikshapatri";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Sha sha = new Sha();
				sha.setId(c.getInt(c.getColumnIndex("Id")));
				sha.setDescription(c.getString(c.getColumnIndex(col)));
				if (col.equals("Gujarati")) {
					sha.setMeaning(c.getString(c.getColumnIndex("Arth_guj")));
				} else {
					sha.setMeaning(c.getString(c.getColumnIndex("Arth_eng")));
				}
				shlok.add(sha);
			} while (c.moveToNext());
		}
		c.close();
		return shlok;
	}

	/**
	 * col is read as the meaning text of each row, so callers pass a meaning column such as
	 * Arth_eng or Arth_guj.
	 */
	public ArrayList<Sha> getSlockMeaning(String col) {

		ArrayList<Sha> shlok = new ArrayList<Sha>();
		db = this.getReadableDatabase();
		String selectQuery = "SELECT Id," + col + " FROM Tbl_shikshapatri";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Sha sha = new Sha();
				sha.setId(c.getInt(c.getColumnIndex("Id")));
				sha.setMeaning(c.getString(c.getColumnIndex(col)));
				shlok.add(sha);
			} while (c.moveToNext());
		}
		c.close();
		return shlok;
	}

}
