/*
 * Creates and upgrades the app's SQLite schema: five tables are defined in code, and further SQL
 * comes from the asset scripts v6.dat, v7.dat and v8.dat. A new database runs every step, while an
 * upgrade runs only the steps newer than the stored version, so both paths are meant to end in the
 * same schema. Both paths share executeSqlScript, which uses the stored context to reach the
 * assets.
 */
package com.soldania.bstracker.provider;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class DatabaseHelper extends SQLiteOpenHelper 
{
	/**
	 * Kept only so executeSqlScript can open asset files.
	 */
	Context context = null;
	
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
		int version) 
	{
		super(context, name, factory, version);
		this.context = context;
	}
	
	// Runs an SQL script from the assets, one statement per line
	private void executeSqlScript(SQLiteDatabase db, String scriptName)
	{
		InputStream input = null;
		// A failing statement or a missing script is logged and thrown on, so onCreate or onUpgrade
		// fails, its transaction is rolled back and the version stays for the next open to retry. A
		// statement spread over several lines fails.
		try
		{
			input = context.getAssets().open(scriptName);
			if (input == null)
				return;
			
			// Reads the script as UTF-8 text and passes each line to execSQL unchanged.
			BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
			
			int lineNum = 0;
			String sqlLine = null;
			
			while ((sqlLine = reader.readLine()) != null)
			{
				Log.d(ContentProvider.TAG, "执行SQL" + scriptName + "第" + (++lineNum) + "行");
				
				db.execSQL(sqlLine);
			}
			
			Log.d(ContentProvider.TAG, "执行" + scriptName + "完毕");
			reader.close();
		}
		catch (Exception e)
		{
			Log.e(ContentProvider.TAG, e.getLocalizedMessage(), e);
			throw new SQLException("执行" + scriptName + "失败", e);
		}  
	    finally
	    {
	       // Closes the stream on every path, including when a statement throws before
	       // reader.close is reached.
	       if (input != null)
		   {
	    	   try 
	    	   {
				input.close();
	    	   } 
	    	   catch (IOException e) 
	    	   {
				  Log.e(ContentProvider.TAG, e.getLocalizedMessage(), e);
	    	   }
		   }
	    }
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// Runs only when no database file exists yet; these table definitions must match what
		// onUpgrade builds for versions below 2.
		db.execSQL("CREATE TABLE readed_tracker ("
				+ "\tID INTEGER primary key autoincrement, "
				+ "\ttracker_id TEXT "
				+ ") ");

		db.execSQL("CREATE TABLE contact ("
				+ "\tID INTEGER primary key autoincrement, "
				+ "\tuser_name TEXT, "
				+ "\tuser_name_pinyin TEXT, "
				+ "\tmobile_number TEXT, "
				+ "\tcompany TEXT, "
				+ "\tdepartment TEXT, "
				+ "\tphoto_id INTEGER, "
				+ "\tdisplay_order INTEGER "
				+ ") ");

		db.execSQL("CREATE TABLE interceptor_num ("
				+ "\tID INTEGER primary key autoincrement, "
				+ "\tphone_num TEXT, "
				+ "\ttype INTEGER "
				+ ") ");

		db.execSQL("CREATE TABLE tracker_history ("
				+ "\tID INTEGER primary key autoincrement, "
				+ "\tlocation TEXT, "
				+ "\tproblem_type TEXT, "
				+ "\tuser_name TEXT, "
				+ "\tpassword TEXT, "
				+ "\tcoordinate TEXT, "
				+ "\tcreate_time TEXT, "
				+ "\tis_uploaded INTEGER "
				+ ") ");
		
		db.execSQL("CREATE TABLE tracker_history_detail ("
				+ "\tID INTEGER primary key autoincrement, "
				+ "\tcontent TEXT, "
				+ "\tform_type INTEGER, "
				+ "\ttracker_id INTEGER "
				+ ") ");
		

		// The scripts run in version order after the base tables exist, the same order the upgrade
		// path uses.
		executeSqlScript(db, "v6.dat");
        
		executeSqlScript(db, "v7.dat");
		
		executeSqlScript(db, "v8.dat");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		Log.d(ContentProvider.TAG, "oldVersion = " + oldVersion + " , newVersion = " + newVersion);
		
		// Versions below 2 drop and recreate both history tables, losing their rows; the new
		// definitions match onCreate. Versions 2 to 5 have no step of their own.
		if (oldVersion < 2)
		{
			db.execSQL("DROP TABLE IF EXISTS tracker_history");
			db.execSQL("DROP TABLE IF EXISTS tracker_history_detail");

			db.execSQL("CREATE TABLE tracker_history ("
					+ "\tID INTEGER primary key autoincrement, "
					+ "\tlocation TEXT, "
					+ "\tproblem_type TEXT, "
					+ "\tuser_name TEXT, "
					+ "\tpassword TEXT, "
					+ "\tcoordinate TEXT, "
					+ "\tcreate_time TEXT, "
					+ "\tis_uploaded INTEGER "
					+ ") ");
			
			db.execSQL("CREATE TABLE tracker_history_detail ("
					+ "\tID INTEGER primary key autoincrement, "
					+ "\tcontent TEXT, "
					+ "\tform_type INTEGER, "
					+ "\ttracker_id INTEGER "
					+ ") ");
		}
		
		// These are separate ifs, not else-ifs, so an upgrade from version 5 runs v6, v7 and v8 in
		// that order, and one from version 7 runs only v8.
		if (oldVersion < 6)
		{
			executeSqlScript(db, "v6.dat");
		}
		
		if (oldVersion < 7)
		{
			executeSqlScript(db, "v7.dat");
		}
		
		if (oldVersion < 8)
		{
			executeSqlScript(db, "v8.dat");
		}
	}

}
