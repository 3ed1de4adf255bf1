/*
 * Stores favourite entries as text pairs in a local SQLite table and answers whether a given index
 * is already saved. A caller must call open before any other method, because open creates the
 * helper and the writable database that createEntry, getData, isSelect and deleteEntry all use;
 * close then releases them through the helper.
 */
package ir.telvara.amin_help;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SelectingFav {

	public static String KEY_ROWID = "_id";
	public static String KEY_HADIS = "hadis";
	public static String KEY_INDEX = "h_index";

	private static String DATABASE_NAME = "amin_faves";
	private static String DATABASE_TABLE = "omidfav";
	private static int DATABASE_VERSION = 1;

	private Context context;
	private SQLiteDatabase fav_database;
	private FavHelper faving;

	public SelectingFav(Context ctx) {
		this.context = ctx;
	}

	/**
	 * The helper creates the table on the first call for a new database file, and later calls
	 * reuse the existing table.
	 */
	public SelectingFav open() throws SQLException {

		faving = new FavHelper(context);
		fav_database = faving.getWritableDatabase();
		return this;
	}

	public void close() {
		faving.close();
	}

	public long createEntry(String hadis, String index) {
		ContentValues cv = new ContentValues();

		cv.put(KEY_HADIS, hadis);
		cv.put(KEY_INDEX, index);
		// insert returns the new row id, or -1 if the row could not be written; nothing here stops
		// the same index from being stored twice.
		return fav_database.insert(DATABASE_TABLE, null, cv);
	}

	public String[] getData() throws SQLException {

		String[] columns = new String[] { KEY_ROWID, KEY_HADIS, KEY_INDEX };
		Cursor c = fav_database.query(DATABASE_TABLE, columns, null, null, null,
				null, null);
		int iHadis = c.getColumnIndex(KEY_HADIS);
		int iIndex = c.getColumnIndex(KEY_INDEX);
		ArrayList<String> results_array = new ArrayList<String>();
		// Each row becomes hadis, then "OMID", then the index, so a row ("abc", "7") yields
		// "abcOMID7"; an empty table gives an empty array.
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			results_array.add(c.getString(iHadis) + "OMID" + c.getString(iIndex));
		}
		c.close();
		return results_array.toArray(new String[results_array.size()]);
	}

	public boolean isSelect(String hadis_index) throws SQLException {
		String[] columns = new String[] { KEY_ROWID, KEY_HADIS, KEY_INDEX };
		String where = KEY_INDEX + "=?";
		Cursor mCursor = fav_database.query(DATABASE_TABLE, columns, where,
				new String[] { hadis_index }, null, null, null, null);
		int count = mCursor.getCount();
		mCursor.close();
		// Any count above zero counts as selected, including when the same index was stored more
		// than once.
		if (count == 0)
			return false;
		else
			return true;
	}

	public void deleteEntry(String hadis_index) throws SQLException {
		String where = KEY_INDEX + "=?";
		// Every row with a matching index is removed, so duplicates all go at once.
		fav_database.delete(DATABASE_TABLE, where, new String[] { hadis_index });
	}

	private static class FavHelper extends SQLiteOpenHelper {

		public FavHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (" + KEY_ROWID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_HADIS
					+ " TEXT NOT NULL, " + KEY_INDEX + " TEXT NOT NULL);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Raising DATABASE_VERSION drops the table with all stored favourites and rebuilds it
			// empty.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

}
