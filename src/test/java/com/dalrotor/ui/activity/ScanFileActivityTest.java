/*
 * Robolectric tests for the file scan: the walk over external storage, the result screen with its
 * virus list and delete dialog, and the stop button. Fixtures are made on disk under the external
 * storage root, with small text files from file() and real APKs from apk(). TestApps' virus table
 * marks chosen paths as infected. resultOf waits for the walk to start ScanFileResultActivity, and
 * that screen is then built from the returned intent.
 */
package com.dalrotor.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotor.ui.activity.result.ScanFileResultActivity;
import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Real text layout, so a long path wraps in its row as on a phone of this size.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
@RunWith(RobolectricTestRunner.class)
public class ScanFileActivityTest {
    /**
     * The folder the scan walks. Fixtures placed under it are picked up by the next walk,
     * including those left by earlier steps of the same test.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        TestApps.reset();
        // Reports no active network, so the screens run offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Creates parent folders as needed and writes the file's own name as its UTF-8 contents,
     * replacing any file of that name.
     */
    private static File file(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        return file;
    }

    /**
     * A real APK of the package, made by aapt as the build makes the app's own. Unsigned: the host's archive parser
     * reads no signature on JDK 17, so the clean APK's certificate step throws inside scanFile's try (counted, not flagged).
     */
    private static File apk(File dir, String pkg) throws Exception {
        // Each package gets its own temp folder for its manifest, so two calls never share one.
        File manifest = new File(Files.createTempDirectory(pkg).toFile(), "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                + pkg + "\"><application android:label=\"" + pkg + "\"/></manifest>").getBytes("UTF-8"));
        dir.mkdirs();
        File apk = new File(dir, pkg + ".apk");
        // Needs aapt on the path and the framework resources at the given file. inheritIO sends
        // aapt's output to the test's console.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        // A nonzero exit fails the test here, instead of later when the APK turns out to be
        // missing.
        assertEquals(0, aapt.waitFor());
        return apk;
    }

    /** Idles the main looper until the walk's thread opens the result screen. */
    private static Intent resultOf(ScanFileActivity activity) throws Exception {
        // Both conditions must hold: the result intent is queued and the scan screen is finishing.
        TestApps.idleUntil(10, () -> shadowOf(activity).peekNextStartedActivity() != null && activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity also removes the intent from the queue, so a later peek sees only
        // newer starts.
        assertEquals(ScanFileResultActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void flagsTheApkInTheVirusTableAndDeletesItAfterAskingAndStopStillOpensTheResult() throws Exception {
        File bad = apk(new File(root, "Download/apps"), "com.example.bad");
        File other = apk(new File(root, "Bluetooth"), "com.example.wallet");
        apk(new File(root, "Download"), "com.example.other");
        file(new File(root, "Download/apps"), "notes.txt");
        file(new File(root, "DCIM"), "photo.jpg");
        // Both APK paths go into the virus table. com.example.other stays unlisted, so it is
        // scanned but not flagged.
        TestApps.addVirus(bad.getPath(), "Android.Trojan.Test");
        TestApps.addVirus(other.getPath(), "Android.Trojan.Other");

        // Five files exist: three APKs, notes.txt and photo.jpg. Two of them are in the virus
        // table, so the screen is expected to report 5 scanned and 2 found.
        Intent intent = resultOf(Robolectric.buildActivity(ScanFileActivity.class).setup().get());
        ScanFileResultActivity result = Robolectric.buildActivity(ScanFileResultActivity.class, intent).setup().get();
        assertEquals("Files scanned: 5\nViruses found: 2", result.scannedCountView.getText().toString());
        ListView list = result.virusListView;
        assertEquals(2, list.getAdapter().getCount());
        // Both rows are laid out in full inside the list.
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(1).getBottom() <= list.getHeight());
        // Row order is not fixed, so the test finds the row whose path text is the bad APK's path
        // and uses that index below.
        int row = bad.getPath().equals(((TextView) list.getChildAt(0).findViewById(R.id.text_item_content_result)).getText().toString()) ? 0 : 1;
        assertEquals("Virus: Android.Trojan.Test", ((TextView) list.getChildAt(row).findViewById(R.id.text_item_app_virus_name)).getText().toString());

        list.getChildAt(row).findViewById(R.id.text_uninstall_virus_result).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this file? It cannot be restored.", shadowOf(dialog).getMessage().toString());
        // Cancel closes the dialog and leaves the file and both rows in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(bad.exists());
        assertEquals(2, list.getAdapter().getCount());
        list.getChildAt(row).findViewById(R.id.text_uninstall_virus_result).performClick();
        // Confirming deletes the file from disk and removes its row from the adapter, leaving one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bad.exists());
        assertEquals(1, list.getAdapter().getCount());

        // Stop pressed during a long walk ends it, and the result still opens.
        for (int i = 0; i < 200; i++) file(new File(root, "many/d" + i), "f.txt");
        ScanFileActivity walking = Robolectric.buildActivity(ScanFileActivity.class).setup().get();
        TextView path = walking.findViewById(R.id.tv_file_path);
        // Waits until the path view shows a path under the root, so the walk has started before
        // stop is tapped.
        TestApps.idleUntil(10, () -> path.getText().toString().startsWith(root.getPath()));
        walking.findViewById(R.id.tv_stop).performClick();
        resultOf(walking);
        // 204 files now exist (the five earlier, minus the deleted APK, plus 200), so a count
        // under 200 shows the walk was cut short.
        assertTrue(ScanFileResultActivity.totalFileCount < 200);
    }
}
