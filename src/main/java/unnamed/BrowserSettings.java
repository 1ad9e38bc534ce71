package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own record of package events and of the apps the user trusts: table "package" with
 * package_name, type (the event) and trust (1 when the user trusts the app).
 */
public class BrowserSettings extends SQLiteOpenHelper {
    public static BrowserSettings instance;

    public BrowserSettings(Context context) {
        // Version 1 with an empty onUpgrade: raising the version without migration code leaves the
        // old table unchanged.
        super(context, "browser_settings.db", null, 1);
    }

    /**
     * Holds the application context, so the singleton never keeps an activity alive.
     */
    public static BrowserSettings getInstance(Context context) {
        if (instance == null) {
            instance = new BrowserSettings(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint, so a package can have several rows, one per event.
        db.execSQL("CREATE TABLE package (package_name TEXT, type INTEGER, trust INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean containsPackage(String packageName) {
        return count("package_name = ?", packageName) > 0;
    }

    /** True for a package the user trusts: the app scan leaves it out. */
    public boolean isTrusted(String packageName) {
        // True when any row for the package has trust 1.
        return count("package_name = ? AND trust = 1", packageName) > 0;
    }

    public void addEvent(PackageEvent event) {
        ContentValues values = new ContentValues();
        values.put("package_name", event.name);
        values.put("type", event.type);
        values.put("trust", event.trust);
        getWritableDatabase().insert("package", null, values);
    }

    /** Stores whether the user trusts the package, recording it if it is not there yet. */
    public void setTrust(String packageName, boolean trust) {
        ContentValues values = new ContentValues();
        values.put("trust", trust ? 1 : 0);
        // update changes every row of the package; a new row, with type 1, is inserted only when
        // there is none.
        if (getWritableDatabase().update("package", values, "package_name = ?", new String[]{packageName}) == 0) {
            values.put("package_name", packageName);
            values.put("type", 1);
            getWritableDatabase().insert("package", null, values);
        }
    }

    public int count(String where, String packageName) {
        // The package name is bound as an argument, so it needs no quoting.
        Cursor cursor = getReadableDatabase().query("package", null, where, new String[]{packageName}, null, null, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
