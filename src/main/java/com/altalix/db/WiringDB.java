/*
 * Keeps a one-table SQLite file of channel keys. The constructor only builds the open helper, and
 * open() creates or opens the file, running onCreate once to make the table. getDatas() reads
 * every key, and close() closes the helper, so calls go open, getDatas, close.
 */
package com.altalix.db;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stored wiring: the channel keys that the energy total sums, in stored order.
 */
public class WiringDB {

	public static final String DB_NAME = "wiring.db";
	public static final String TABLE = "wiring";

	private SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public WiringDB(Context context) {
		helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE
						+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_key TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	public List<String> getDatas() {
		List<String> list = new ArrayList<String>();
		// Sorting by the autoincrement _id gives insertion order: keys stored as 1, 3, 9 come back
		// as [1, 3, 9], duplicates included.
		Cursor cursor = db.query(TABLE, new String[] { "channel_key" }, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}
}
