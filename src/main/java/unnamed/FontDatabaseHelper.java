/*
 * Provides a SQLite database that ships as an app asset, copied into the app's database directory
 * on first use or on a schema version change, and answers whether a given signature is listed in
 * its app_clean table. getInstance caches one helper and the constructor opens a shared static
 * read-only handle. isCleanSignature queries through that handle. close() clears both the cached
 * helper and the handle so the next getInstance reopens them.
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

public class FontDatabaseHelper extends SQLiteOpenHelper {
    public Context context;
    /**
     * Cached by getInstance and reset to null by close().
     */
    public static FontDatabaseHelper instance;
    /**
     * Static handle shared by every helper instance. isCleanSignature reads from it, so a helper
     * must have been constructed first.
     */
    public static SQLiteDatabase database;
    public File databaseFile;

    public static FontDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FontDatabaseHelper(context);
        }
        return instance;
    }

    public FontDatabaseHelper(Context context) {
        // Version 3 is compared with the version stored in the opened file. A lower stored version
        // makes SQLiteOpenHelper call onUpgrade, which replaces the file with the asset.
        super(context, "wrurh.otf", null, 3);
        this.context = context;
        databaseFile = context.getDatabasePath("wrurh.otf");
        if(!databaseFile.exists()) {
            // Opening first creates the database directory and file, which is closed before
            // copyDatabase overwrites it with the asset.
            getReadableDatabase().close();
            // The database ships as an asset and is copied on first use
            copyDatabase();
        } else {
            // Opening an existing file is what gives onUpgrade its chance to run when the stored
            // version is older.
            getReadableDatabase();

            Log.e("database", "db exist not copy");
        }

        // The handle is reopened only if it is missing or closed, so helpers built later reuse the
        // one already open.
        if(database == null || !database.isOpen()) {
            database = this.getReadableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void close() {
        super.close();
        // Clearing the static handle and the cached instance makes the next getInstance open a fresh one.
        instance = null;
        if(database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("database", "on upgarade");
        // The old file is deleted and then rebuilt from the asset rather than migrated, so any
        // local changes to the data are lost.
        context.deleteDatabase("wrurh.otf");
        databaseFile = context.getDatabasePath("wrurh.otf");
        copyDatabase();
    }

    public boolean copyDatabase() {
        try {
            Log.e("database", "copy database");
            InputStream inputStream = context.getAssets().open("fonts/wrurh.otf");
            OutputStream outputStream = new FileOutputStream(context.getDatabasePath("wrurh.otf"));
            byte[] buff = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
            // bytes is written as read.
            while (( len = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, len);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.e("database", "copy succser");
            return true;
        } catch (Exception ex) {
            Log.e("LOG_MAIN", ex.toString());
            ex.printStackTrace();
            return false;
        }
    }

    public boolean isCleanSignature(String signature) {
        boolean isCleanApp = false;
        // The caller's signature is passed through SignatureStore.toSha1Sign, and the result is
        // matched against the sha1_sign column.
        signature = SignatureStore.toSha1Sign(signature);
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM app_clean WHERE sha1_sign = ?", new String[]{signature});
            // Only whether at least one matching row exists matters; no column values are read.
            if (cursor.moveToFirst()) {
                isCleanApp = true;
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e("LOG_MAIN", ex.toString());
        }
        return isCleanApp;
    }
}
