/*
 * Exposes eight SQLite tables through one provider authority, one path per table. Each data method
 * turns the Uri into a table name with getTableName, then runs against the database held by the
 * DatabaseHelper that onCreate builds. Writes notify observers of the Uri, so cursors registered
 * in query can refresh. An unmatched Uri changes nothing: delete and update return 0, query
 * returns null and insert throws.
 */
package com.soldania.bstracker.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

public class ContentProvider extends android.content.ContentProvider 
{
	final static String TAG = ContentProvider.class.getSimpleName();
	
	/**
	 * Filled once in the static block; its codes 1 to 8 must match the cases in getTableName, or a
	 * path will resolve to no table.
	 */
	private static UriMatcher uriMatcher = null;    
	
	private DatabaseHelper dbHelper = null;
	
	static 
	{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.soldania.bstracker.provider", "readed_tracker", 1);
		uriMatcher.addURI("com.soldania.bstracker.provider", "contact", 2);
		uriMatcher.addURI("com.soldania.bstracker.provider", "interceptor_num", 3);
		uriMatcher.addURI("com.soldania.bstracker.provider", "tracker_history", 4);
		uriMatcher.addURI("com.soldania.bstracker.provider", "tracker_history_detail", 5);
		uriMatcher.addURI("com.soldania.bstracker.provider", "main_menu", 6);
		uriMatcher.addURI("com.soldania.bstracker.provider", "company", 7);
		uriMatcher.addURI("com.soldania.bstracker.provider", "line_info", 8);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) 
	{
		int count = 0;
		
		String tableName = getTableName(uri);
		if (tableName != null)
		{
			// The first call to getWritableDatabase or getReadableDatabase opens the file, running
			// DatabaseHelper's onCreate or onUpgrade as needed.
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			count = db.delete(tableName, selection, selectionArgs);
			// Observers are notified even when count is 0.
			getContext().getContentResolver().notifyChange(uri, null);				
		}
		
		return count;
	}

	@Override
	public String getType(Uri uri) 
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) 
	{
		Uri insertUri = null;
		
		String tableName = getTableName(uri);
		if (tableName != null)
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			long id = db.insert(tableName, null, values);
			// db.insert returns -1 on failure, so only a real row id builds a result; a contact
			// insert with row id 5 returns the contact Uri with 5 appended, and observers of that
			// row Uri are notified.
			if (id > 0)
			{
				insertUri = ContentUris.withAppendedId(uri, id);
				getContext().getContentResolver().notifyChange(insertUri, null);				
				return insertUri;
			}
		}
		
		// Reached both for an unmatched Uri and for a failed insert, so insert never returns null.
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() 
	{
		Context context = getContext();
		
		// The version 8 here pairs with the v8.dat step in DatabaseHelper; raising it makes the
		// next open call onUpgrade with the stored version.
		dbHelper = new DatabaseHelper(context, "database.db", null, 8);
		    
		return true;
	}

	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) 
	{
		Cursor cursor = null;

		String tableName = getTableName(uri);
		if (tableName != null)
		{
			try
			{				
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				cursor = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);			
			    // Ties the cursor to the Uri, so a later notifyChange on that Uri from delete,
			    // insert or update reaches it.
			    cursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			catch (Throwable t)
			{
				 // Any failure while querying is logged and turned into a null cursor instead of
				 // reaching the caller.
				 Log.e("", t.getMessage(), t);		
				 cursor = null;
			}
		}
		
		return cursor;		
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) 
	{
		int count = 0;
		
		String tableName = getTableName(uri);
		if (tableName != null)
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			count = db.update(tableName, values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
		}
		
		return count;
	}

	private String getTableName(Uri uri)
	{
	    String tableName = null;
	  
		// match returns NO_MATCH for an unknown Uri, which falls to default and leaves tableName
		// null.
		switch (uriMatcher.match(uri))
		{
		//已读故障列表
		case 1:
			tableName = "readed_tracker";
			break;
			
		//联系人列表
		case 2:
			tableName = "contact";
			break;
			
		//拦截号码列表
		case 3:
			tableName = "interceptor_num";
			break;
		
		//故障提交历史
		case 4:
			tableName = "tracker_history";
			break;
			
		//故障详细提交历史
		case 5:
			tableName = "tracker_history_detail";
			break;

		case 6:
			tableName = "main_menu";
			break;
			
		//公交公司列表
		case 7:
			tableName = "company";
			break;

		//线路信息列表
		case 8:
			tableName = "line_info";
			break;
			
		default:
			break;
		}
		
		return tableName;
	}
}
