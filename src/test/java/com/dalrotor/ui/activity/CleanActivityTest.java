/*
 * Runs CleanActivity end to end on a fake external storage. setUp empties a root directory derived
 * from CacheScanner.NOTIFY_CACHE_DIR and makes it external storage, and the test then writes empty
 * folders, log and thumbnail files, an ad-cache file and an orphaned app folder. It checks the
 * groups and sizes the scan reports, cleaning one item from its dialog, and cleaning the rest with
 * the finish rings. A transaction held on the classifier database pauses the scan, so a too-early
 * Clean can be tried.
 */
package com.dalrotor.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.AdmobFilesItem;
import unnamed.AppTrashItem;
import unnamed.CacheScanner;
import unnamed.EmptyFoldersItem;
import unnamed.FileClassifierFactory;
import unnamed.FileUtils;
import unnamed.LogFilesItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {
    /**
     * Storage root shared by setUp and the test, recreated empty before each test.
     */
    private File root;

    @Before
    public void setUp() {
        TestApps.reset();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The ad folder is fixed when CacheScanner loads (maybe in an earlier test): its storage root is the one used.
        root = new File(CacheScanner.NOTIFY_CACHE_DIR).getParentFile().getParentFile().getParentFile();
        // Deleting and recreating the root keeps files left by an earlier test out of the scan.
        FileUtils.deleteFile(root);
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
    }

    /**
     * Creates parent folders as needed and fills the file with size zero bytes, so its length is
     * exactly size.
     */
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void scansGroupsCleansOneItemFromItsDialogThenAllAndPlaysTheRings() throws Exception {
        File emptyA = new File(root, "EmptyA"), emptyB = new File(root, "EmptyB");
        emptyA.mkdirs();
        emptyB.mkdirs();
        // Their sizes sum to 100 + 200 + 300 + 50 + 70 = 720, and all five files, thumbnails
        // included, are expected in the log item.
        File[] logs = {write(new File(root, "a.log"), 100), write(new File(root, "logs/b.log"), 200),
                write(new File(root, "logs/c.log"), 300), write(new File(root, "thumbnails/t1.jpg"), 50),
                write(new File(root, "thumbnails/t2.png"), 70)};
        // These 400 bytes in the ad folder make up group 1.
        File ad = write(new File(CacheScanner.NOTIFY_CACHE_DIR, "ad.dat"), 400);
        File oldApp = new File(root, "OldApp");
        write(new File(oldApp, "cache.dat"), 500);
        // The row is added in a transaction held open, so the scan thread waits at its first rule lookup.
        FileClassifierFactory.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = FileClassifierFactory.database;
        db.beginTransaction();
        // Maps folder OldApp to com.old.app, which is not installed, so that folder becomes app
        // trash.
        db.execSQL("INSERT INTO package_folder (package_name, folder_name, folder_link) VALUES (?, ?, ?)",
                new Object[]{"com.old.app", "OldApp", ""});

        final CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        View clean = activity.findViewById(R.id.btn_get_cache_size);
        View finish = activity.findViewById(R.id.layout_clean_finish);
        // The harmless mistake: Clean while the scan runs only finishes the scan.
        clean.performClick();
        // Three seconds of looper time let the activity swap the progress bar for the list even
        // though the scan thread is still blocked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_progressbar).getVisibility());
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertEquals(View.GONE, finish.getVisibility());
        // The early click deleted nothing.
        assertTrue(ad.exists() && oldApp.exists() && emptyA.exists() && logs[0].exists());

        db.setTransactionSuccessful();
        db.endTransaction();
        // Group 2 holding scannedItems marks the end of the scan.
        TestApps.idleUntil(0, () -> activity.groups.get(2).items == activity.scannedItems);
        // Every cursor the scan opened must have been closed.
        assertEquals(0, TestApps.openCursors());

        // A directory's length depends on the file system, so the expected size is read back
        // rather than fixed, and the next check makes sure it is not zero.
        long emptySize = emptyA.length() + emptyB.length();
        assertTrue(emptySize > 0);
        assertEquals(2, activity.groups.get(0).items.size());
        EmptyFoldersItem empty = (EmptyFoldersItem) activity.groups.get(0).items.get(0);
        assertEquals(emptySize, empty.size);
        assertEquals(2, empty.files.size());
        LogFilesItem logItem = (LogFilesItem) activity.groups.get(0).items.get(1);
        assertEquals(720, logItem.size);
        assertEquals(5, logItem.files.size());
        assertEquals(emptySize + 720, activity.groups.get(0).size);
        assertTrue(activity.groups.get(1).items.get(0) instanceof AdmobFilesItem);
        assertEquals(400, activity.groups.get(1).size);
        // A missing app's root folder counts whole.
        assertEquals(1, activity.groups.get(2).items.size());
        AppTrashItem app = (AppTrashItem) activity.groups.get(2).items.get(0);
        assertEquals("com.old.app", app.packageName);
        assertEquals(500, app.size);
        assertEquals(500, activity.groups.get(2).size);
        assertEquals(0, activity.groups.get(3).items.size() + activity.groups.get(4).items.size());
        // The total is both empty folders plus 720 of logs, 400 of ad cache and 500 of app trash.
        long total = emptySize + 720 + 400 + 500;
        assertEquals(total, activity.totalSize);
        assertEquals(FileUtils.formatSize(total), ((TextView) activity.findViewById(R.id.lbl_cache_size)).getText().toString());

        // The log row (group 0 is expanded: header 0, empty folders 1, logs 2) opens its dialog.
        ExpandableListView list = activity.listView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Eight rows show with group 0 expanded; removing the log item later brings the count down
        // to seven.
        assertEquals(8, list.getCount());
        // getChildAt counts from the first visible row, so flat position 2 is shifted by it.
        View row = list.getChildAt(2 - list.getFirstVisiblePosition());
        assertEquals("Log files", ((TextView) row.findViewById(R.id.text_child_name)).getText().toString());
        list.performItemClick(row, 2, list.getItemIdAtPosition(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Log files", ((TextView) dialog.findViewById(R.id.text_cache_name_dialog)).getText().toString());
        assertEquals(FileUtils.formatSize(720), ((TextView) dialog.findViewById(R.id.text_size_cache_file_dialog)).getText().toString());
        // The log item has no link path, so that part of the dialog stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_link_path).getVisibility());
        dialog.findViewById(R.id.text_clean_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        for (File log : logs) {
            assertFalse(log.exists());
        }
        // Only the empty-folders item is left in group 0.
        assertEquals(1, activity.groups.get(0).items.size());
        assertEquals(7, list.getCount());

        // Clean deletes what is selected, the rows leave and the finish rings run to their end.
        clean.performClick();
        // Waits until the ad file is gone, then checks that the other selected items were deleted
        // too.
        TestApps.idleUntil(0, () -> !ad.exists());
        assertFalse(oldApp.exists() || emptyA.exists() || emptyB.exists());
        // The clean is recorded as recent.
        assertTrue(activity.isCleanedRecently());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, finish.getVisibility());
        View arc = activity.findViewById(R.id.dynamicArcView);
        assertEquals(View.VISIBLE, arc.getVisibility());
        // After 250 + 3400 ms the arc has run to its end and is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertEquals(View.INVISIBLE, arc.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
    }
}
