/*
 * Keeps a separate SQLite database of bookmarked shloks, seeded from a bundled asset with the same
 * name and then edited in place. createDB has to run before any query, because onCreate and
 * onUpgrade build no tables, so the Bookmark table exists only through the copied asset.
 * setBookmarkId inserts or deletes rows keyed by Id, getBookmarkId tests whether an Id is present,
 * and getBookmarkSlock turns every row into a ShlokDetail. Each method reopens the database
 * through getReadableDatabase or getWritableDatabase and stores it in the shared db field.
 */
package com.dalveza.bhujmandir.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalveza.shikshapatri.helper.ShlokDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BookmarkDbHelper extends SQLiteOpenHelper {

	/**
	 * Serves as both the database file name given to the helper and the asset name copied by
	 * copyDB, so the two must match.
	 */
	private static String bookmarkdb_name = "bookmark_db";
	private SQLiteDatabase db;
	private final Context con;
	/**
	 * Absolute path of bookmark_db in the app's database directory, taken from the context so
	 * copyDB writes exactly the file the helper later opens.
	 */
	private String bookmarkdb_path;

	private static int db_version = 1;

	public BookmarkDbHelper(Context con) {
		super(con, bookmarkdb_name, null, db_version);

		this.bookmarkdb_path = con.getDatabasePath(bookmarkdb_name)
				.getAbsolutePath();
		this.con = con;
	}

	public void createDB() throws IOException {

		// The asset is copied only while there is no database yet, so rows inserted earlier
		// through setBookmarkId are kept.
		if (new File(bookmarkdb_path).exists()) return;
		// Opening and closing through the helper creates the database directory and an empty file,
		// so the FileOutputStream in copyDB can open the path; copyDB then overwrites that file
		// with the asset.
		this.getReadableDatabase();
		this.close();
		copyDB();
		Log.d("Database", "copy databse");

	}

	

	/**
	 * Copies the asset in 1024-byte chunks; read returns -1 at end of stream, which the
	 * greater-than-zero test ends on.
	 */
	private void copyDB() throws IOException {
		InputStream ipStream = con.getAssets().open(bookmarkdb_name);

		OutputStream opStream = new FileOutputStream(bookmarkdb_path);
		byte[] buf = new byte[1024];
		int length;

		while ((length = ipStream.read(buf)) > 0) {
			opStream.write(buf, 0, length);
		}
		opStream.flush();
		opStream.close();
		ipStream.close();

	}

	
	/**
	 * col is not used; the query always selects every column of every Bookmark row, and the cursor
	 * is moved to its first row before it is returned.
	 */
	public Cursor getBookmark(String col) {
		db = this.getReadableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.rawQuery("SELECT * FROM Bookmark", null);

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
	 * Passes straight through to Cursor.getColumnIndex, which yields -1 when the column is absent.
	 */
	public int getColumnIndex(Cursor c,String colName)
	{
		return c.getColumnIndex(colName);
	}
/**
 * Builds one ShlokDetail per Bookmark row in cursor order; both Shlok and Sanskrite are filled
 * from the Sanskrite column. col names the column whose text becomes the title, so "English"
 * titles each item with its English text, and "not" gives an empty title.
 */
public ArrayList<ShlokDetail> getBookmarkSlock(String col) {
		
		ArrayList<ShlokDetail> s=new ArrayList<ShlokDetail>();
		
		
			db = this.getReadableDatabase();
			String selectQuery="SELECT * FROM Bookmark";
		 	Cursor c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				 do {
					 ShlokDetail sh=new ShlokDetail();
					 sh.setId(c.getInt(getColumnIndex(c,"Id")));
					 sh.setShlok(c.getString(getColumnIndex(c,"Sanskrite") ));
					 sh.setCategoryId(c.getInt(getColumnIndex(c,"Category_Id")));
					 sh.setkannd(c.getString(getColumnIndex(c,"kannd")));
					 sh.setItalian(c.getString(getColumnIndex(c,"Italian")));
					 sh.setLipi(c.getString(getColumnIndex(c,"Lipi")));
					 sh.setSanskrite(c.getString(getColumnIndex(c,"Sanskrite")));
				     sh.setEnglish(c.getString(getColumnIndex(c,"English")));
					 sh.setHindi(c.getString(getColumnIndex(c,"Hindi")));
					 sh.setFrench(c.getString(getColumnIndex(c,"French")));
					 sh.setSpanish(c.getString(getColumnIndex(c,"Spanish")));
					 sh.setGujarati(c.getString(getColumnIndex(c,"Gujarati")));
					 sh.setSwahili(c.getString(getColumnIndex(c,"Swahili")));
					 sh.setGerman(c.getString(getColumnIndex(c,"German")));
					 sh.setArth_eng(c.getString(getColumnIndex(c,"Arth_eng")));
					 sh.setArth_guj(c.getString(getColumnIndex(c,"Arth_guj")));
					 sh.setGuj_lipi_shlok(c.getString(getColumnIndex(c,"Guj_lipi_shlok")));
					 sh.setEng_lipi_shlok(c.getString(getColumnIndex(c,"Eng_lipi_shlok")));
					 sh.setGuj_shlok(c.getString(getColumnIndex(c,"Guj_shlok")));

					if (col.equals("not")) {
						sh.setTitle("");
					} else {
						sh.setTitle(c.getString(getColumnIndex(c,col)));
					}
					
					s.add(sh);
				} while (c.moveToNext());
			}
			c.close();
		
		return s;
	}
public boolean getBookmarkId(int id)
	{
  
        boolean exists = false;
  
        db = this.getWritableDatabase();
        // id is an int, so it is concatenated without quoting; exists is true when at least one
        // row matches.
        String q="SELECT Id FROM Bookmark WHERE Id =" + id;
        Cursor cursor = db.rawQuery(q, null);
        exists = (cursor.moveToFirst());
  
        cursor.close();
        db.close();
  
        return exists;
	}
	/**
	 * Arguments map to columns by position in the ContentValues below: shlok goes to Sanskrite,
	 * guj_shlok to Gujarati and guj to Guj_shlok. A delete removes every row with that Id.
	 */
	public void setBookmarkId(int id,	String action,int	     	     	    catId	,
		String	kannd	,
		String	italian	,
		String	lipi	,
		String	shlok	,
		String	guj_shlok	,
		String	eng	,
		String	hin	,
		String	french	,
		String	spanish	,
		String	swahili	,
		String	german	,
		String	arth_guj	,
		String	arth_eng	,
		String	gujlipi	,
		String	englipi	,
		String	guj
		)
	{
		db = this.getWritableDatabase();
		try {
			// action selects what is done. "delete" removes the row, "insert" adds one, and any
			// other value writes nothing. Exceptions are printed, not thrown.
			if (action.equals("delete")) {
				db.execSQL("DELETE FROM Bookmark WHERE Id="+id);
			}
			else if(action.equals("insert"))
			{
				ContentValues value = new ContentValues();
				value.put("Id", id);
				value.put("Category_Id", catId);
				value.put("kannd", kannd);
				value.put("Italian", italian);
				value.put("Lipi", lipi);
				value.put("Sanskrite", shlok);
				value.put("Gujarati", guj_shlok);
				value.put("English", eng);
				value.put("Hindi", hin);
				value.put("French", french);
				value.put("Spanish", spanish);
				value.put("Swahili", swahili);
				value.put("German", german);
				value.put("Arth_guj", arth_guj);
				value.put("Arth_eng", arth_eng);
				value.put("Guj_lipi_shlok", gujlipi);
				value.put("Eng_lipi_shlok", englipi);
				value.put("Guj_shlok", guj);

				db.insert("Bookmark", null, value);
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}


	/**
	 * Left empty because the schema comes only from the asset that createDB copies.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
		
	}

}
