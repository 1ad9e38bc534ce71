/*
 * Gives read access to a prebuilt SQLite database that ships in the app's assets and maps package
 * names to folder rules. If no database file exists yet, the constructor copies the asset to the
 * database path. It then keeps an open readable handle in the static database field, and both
 * query methods read through that handle. getInstance caches one object in a static field. When
 * the stored version is older, onUpgrade deletes the file and copies the asset again. close clears
 * both static fields, so the next getInstance builds everything anew.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileClassifierFactory extends SQLiteOpenHelper
{

	/**
	 * Set by getInstance and cleared by close. The context from the first call is kept until then.
	 */
	public static FileClassifierFactory instance;
	public Context context;
	/**
	 * A single handle shared by all instances and used by both query methods. The constructor
	 * replaces it when it is null or closed.
	 */
	public static SQLiteDatabase database;
	public File databaseFile;

	public FileClassifierFactory(Context context)
	{
		// Version 2: opening a file with a lower stored version runs onUpgrade during
		// getReadableDatabase.
		super(context, "db_folder_package.db", null, 2);

		this.context = context;
		this.databaseFile = this.context.getDatabasePath("db_folder_package.db");
		if (!this.databaseFile.exists())
		{
			// The first open creates the database file and its directory, and closes it before the
			// asset copy overwrites that file.
			getReadableDatabase().close();
			copyDatabaseFromAssets();
		}
		else
		{
			// Opening an existing file runs the version check here, so an older file is replaced
			// at this point.
			getReadableDatabase();
			Log.e("database_cacheSD", "db exist not copy");
		}

		if (database == null || !database.isOpen())
		{
			database = getReadableDatabase();
		}
	}

	public static FileClassifierFactory getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new FileClassifierFactory(context);

		}

		return instance;
	}

	public ArrayList<CleanRule> getPackageFolders(String packageName)
	{
		ArrayList<CleanRule> array = new ArrayList<CleanRule>();
		String query = "SELECT * FROM package_folder where package_name = ?";
		Cursor cursor;
		try
		{
			cursor = database.rawQuery(query, new String[] { packageName });
			if (cursor.moveToFirst())
			{
				do
				{

					String folderName = cursor.getString(cursor.getColumnIndex("folder_name"));
					// Keeps only rows whose folder_name starts with "Android/data". Inside a
					// do-while, continue jumps to the moveToNext condition, so the loop still
					// moves forward.
					if (folderName == null || !folderName.startsWith("Android/data"))
					{
						continue;
					}
					String folderLink = cursor.getString(cursor.getColumnIndex("folder_link"));

					CleanRule classifier = new CleanRule(packageName, folderName, folderLink);
					array.add(classifier);

				}
				while (cursor.moveToNext());

			}
			cursor.close();

		}
		catch (Exception e)
		{

		}

		// Returns the rows gathered so far, possibly none, and never null, even when the query
		// throws.
		return array;
	}

	@Override
	public void close()
	{
		// Clears the static handle and the cached instance, so the next getInstance opens a fresh one.
		super.close();
		instance = null;
		if (database != null)
		{
			database.close();
			database = null;
		}
	}


	@Override
	public void onCreate(SQLiteDatabase db)
	{

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.e("database_cacheSD", "on upgarade");
		// Deletes the old file before the asset copy writes a new one to the same path.
		context.deleteDatabase("db_folder_package.db");
		databaseFile = context.getDatabasePath("db_folder_package.db");
		copyDatabaseFromAssets();

	}

	/**
	 * Copies the asset to the database path in 1024-byte chunks. Returns true once both streams
	 * are closed, or false after logging any exception.
	 */
	public boolean copyDatabaseFromAssets()
	{
		try
		{
			// open db from assets
			Log.e("database_cacheSD", "copy database");
			InputStream myInput = context.getAssets().open("db_folder_package.db");

			// open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(this.context.getDatabasePath("db_folder_package.db"));

			// transfer bytes from the inputfile to the
			// outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, and the loop stops on any count of zero or less.
			while ((length = myInput.read(buffer)) > 0)
			{
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
			Log.e("database_cacheSD", "copy succser");
			return true;
		}
		catch (Exception e)
		{
			Log.e("LOG_MAIN", e.toString());
			e.printStackTrace();

		}

		return false;
	}

	/**
	 * Uses only the first matching row. Returns null when there is no match or an exception
	 * occurs.
	 */
	public CleanRule getFolderByName(String folderName)
	{

		String query = "SELECT * FROM package_folder where folder_name = ?";
		Cursor cursor;
		try
		{
			cursor = database.rawQuery(query, new String[] { folderName });
			if (cursor.moveToFirst())
			{
				String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
				String folderLink = cursor.getString(cursor.getColumnIndex("folder_link"));

				CleanRule classifier = new CleanRule(packageName, folderName, folderLink);
				cursor.close();
				return classifier;
			}
			cursor.close();
		}
		catch (Exception e)
		{

		}

		return null;
	}

}
