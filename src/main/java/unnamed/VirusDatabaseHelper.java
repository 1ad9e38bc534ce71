/*
 * Ships a prebuilt SQLite database as an app asset and looks up virus names by hash. The
 * constructor copies the asset into the database path on first run, and onUpgrade deletes and
 * recopies it when the version rises. Queries go through a static connection shared by every
 * instance and reopened on demand. queryVirusName hashes its input, matches the sha256 column and
 * decodes the stored name, returning an empty string when nothing matches or the query fails.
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

public class VirusDatabaseHelper extends SQLiteOpenHelper{

    public static VirusDatabaseHelper instance;
    public Context context;
    public static SQLiteDatabase  database;
    public  File databaseFile;
    private static final int DATABASE_VESRSION = 3 ;
    public VirusDatabaseHelper(Context context)
    {
        // Raising this version makes the next open of an older on-device copy run onUpgrade.
        super(context,"brurh.otf",null,DATABASE_VESRSION);
        this.context=context;
        databaseFile = context.getDatabasePath("brurh.otf");
        if(!databaseFile.exists())
        {
            // creates the database file and closes it before the bundled copy overwrites it
            getReadableDatabase().close();
            copyDatabase();
        }
        else
        {
            getReadableDatabase();
            Log.e("database","db exist not copy");
        }
        // The static handle is shared across instances, so it is reopened only when missing or
        // closed.
        if(database==null || !database.isOpen())
            database = getReadableDatabase();


    }
    public boolean copyDatabase()
    {
        try
        {
            Log.e("database","copy database");
            InputStream input = context.getAssets().open("fonts/brurh.otf");
            OutputStream out = new FileOutputStream(context.getDatabasePath("brurh.otf"));
            byte[]buffer = new byte[1024];

            int length;
            // The loop ends when read returns -1 at end of stream, and also on a zero-length read.
            while ((length = input.read(buffer))>0)
            {
                out.write(buffer,0,length);
            }
            out.flush();
            out.close();
            input.close();
            Log.e("database","copy succser");
            return true;

        }
        catch (Exception e)
        {
            Log.e("LOG_MAIN",e.toString());
            e.printStackTrace();

        }
        // Any exception is logged and yields false; neither caller shown checks the result.
        return false;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }
    @Override
    public void close() {
        super.close();

        // super.close leaves this static handle alone, so it is closed and cleared here so the
        // next query reopens it.
        if(database!=null)
        {
            database.close();
            database=null;
        }

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        Log.e("database","on upgarade");
        context.deleteDatabase("brurh.otf");
        databaseFile = context.getDatabasePath("brurh.otf");
        copyDatabase();
    }
    public String queryVirusName(String hashed)
    {
        // The parameter is reused: first it holds the hash, then the decoded name or an empty
        // string.
        hashed = SignatureStore.computeHash(hashed);
        if(database==null || !database.isOpen())
            database = getReadableDatabase();
        try
        {
            Cursor cursor = database.rawQuery("SELECT * FROM virus WHERE sha256 = ?",new String[]{hashed});

            // Only the first matching row is read.
            if(cursor.moveToFirst())
                hashed=SignatureStore.decodeVirusName(cursor.getString(cursor.getColumnIndex("virus_name")));
            else hashed="";
            cursor.close();

        }
        catch (Exception e)
        {
            Log.e("LOG_MAIN",e.toString());
            hashed="";
        }
        return hashed;
    }

}
