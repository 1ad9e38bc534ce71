package com.freemobilesecurity.antivirus;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import com.facebook.ads.AdSettings;

import unnamed.AppScanner;
import unnamed.BrowserSettings;
import unnamed.FileClassifierFactory;
import unnamed.FontDatabaseHelper;
import unnamed.PackageChecker;
import unnamed.ScanHolder;
import unnamed.SignatureStore;
import unnamed.VirusDatabaseHelper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apps installed in the host the way the scans read them, and rows added to the shipped virus table. */
public final class TestApps {
    /** Drops the app's singletons, which outlive one test's application and its files. */
    public static void reset() {
        // Each helper's instance and database are cleared together, so no handle from the last
        // test's application reaches this one.
        VirusDatabaseHelper.instance = null;
        VirusDatabaseHelper.database = null;
        FontDatabaseHelper.instance = null;
        FontDatabaseHelper.database = null;
        FileClassifierFactory.instance = null;
        FileClassifierFactory.database = null;
        BrowserSettings.instance = null;
        PackageChecker.instance = null;
        // Cleared so that a stop requested in one test does not carry into the next.
        ScanHolder.stopRequested = false;
        // Ad loads go back to answering "No fill" until a test asks for a fill again.
        AdSettings.setTestFill(false);
    }

    /** Installs an app whose source file is a real file, signed with the test certificate. */
    public static PackageInfo install(String packageName, boolean system, boolean withActivity, String... permissions) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file holds the package name, so each app's file, and so its hash, differs from the
        // others.
        File source = File.createTempFile(packageName, ".apk");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(packageName.getBytes("UTF-8"));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName;
        info.applicationInfo.sourceDir = source.getAbsolutePath();
        info.applicationInfo.publicSourceDir = source.getAbsolutePath();
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // An app that asks for nothing gets null, as PackageManager reports it, not an empty
        // array.
        info.requestedPermissions = permissions.length > 0 ? permissions : null;
        if (withActivity) {
            ActivityInfo activity = new ActivityInfo();
            activity.packageName = packageName;
            activity.name = packageName + ".Main";
            activity.applicationInfo = info.applicationInfo;
            info.activities = new ActivityInfo[]{activity};
        }
        // Signed before installPackage, so the installed info carries the signature.
        sign(info);
        shadowOf(context.getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * Waits, in real time, for the app's background threads: moves the main looper on by step each
     * round (a zero step runs only what is due) until the condition holds, and fails after 20 s.
     */
    public static void idleUntil(long stepMillis, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time. Each round sleeps 5 ms so that the background threads
        // can progress between looper steps.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            // The condition is checked before any wait, so if it already holds the method returns
            // without idling.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
        }
    }

    /** The cursors and cursor windows opened in this test and not closed. */
    public static int openCursors() {
        int open = 0;
        for (Throwable guard : ShadowCloseGuard.getErrors()) {
            // Only CloseGuard errors that mention Cursor are counted; other leaked resources are
            // ignored.
            if (guard.getMessage().contains("Cursor")) open++;
        }
        return open;
    }

    /** Another thread whose stack passes through the named class or method now, or null. */
    public static Thread threadIn(String name) {
        // Returns the first match in map order, which is unspecified, so with several matching
        // threads any one of them may come back.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // The calling thread is skipped, so its own stack cannot match. The match is on a
                // substring of each frame, so inner classes such as Name$1 also match.
                if (thread.getKey() != Thread.currentThread() && frame.toString().contains(name)) return thread.getKey();
            }
        }
        return null;
    }

    /** Signs the package with the test certificate; the host installs this app itself unsigned. */
    public static void sign(PackageInfo info) throws Exception {
        // The signature bytes are the certificate's DER encoding, so every app signed here shares
        // one signature.
        try (InputStream pem = TestApps.class.getResourceAsStream("/test-cert.pem")) {
            info.signatures = new Signature[]{new Signature(CertificateFactory.getInstance("X509").generateCertificate(pem).getEncoded())};
        }
    }

    /** Adds a row for the file to the virus table, keyed the way the scans look it up. */
    public static void addVirus(String path, String virusName) {
        Context context = RuntimeEnvironment.getApplication();
        // Opened here when no scan has opened it yet.
        if (VirusDatabaseHelper.instance == null) {
            VirusDatabaseHelper.instance = new VirusDatabaseHelper(context);
        }
        // The hash is lowercased before SignatureStore.computeHash, so the stored key does not
        // depend on the case computeFileHash returns.
        String sha256 = AppScanner.computeFileHash(path, "SHA-256").toLowerCase();
        VirusDatabaseHelper.instance.getWritableDatabase().execSQL("INSERT INTO virus (sha256, virus_name) VALUES (?, ?)",
                new Object[]{SignatureStore.computeHash(sha256), virusName});
    }
}
