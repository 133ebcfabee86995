package com.alteria.dasara;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The app's database. It is made on first use from the statements in assets/dasara.sql, each
 * ending with a semicolon at the end of its line.
 */
public class DBAdapter extends SQLiteOpenHelper {
	private final Context context;
	public DBAdapter(Context context) {
		super(context, "dasara.db", null, 1);
		this.context = context;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		try (Scanner sql = new Scanner(context.getAssets().open("dasara.sql"), "UTF-8").useDelimiter(";\\s*\n")) {
			while (sql.hasNext()) db.execSQL(sql.next());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	/** Runs the query on the database and returns its rows. */
	public Cursor getCats(String query) {
		return getReadableDatabase().rawQuery(query, null);
	}
}
