/*
 * Static helpers that judge whether an installed app is a threat and report the verdict through a
 * ResultCallback, plus shared manager accessors and small hashing and hex utilities. scanApp
 * chains the checks in order: it hashes the APK with SHA-256, looks that hash up in a local virus
 * database, and compares the signing certificate's SHA-1 against a clean-signature database. It
 * then requires requested permissions and declared components, and finally asks a server when
 * online, falling back to a permission heuristic. ScanManager and ReportManager live in static
 * fields that the getters fill on first use.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class AppScanner {
    /**
     * Filled lazily by getScanManager; code that reads the field directly may see null before the
     * first getter call.
     */
    public static ScanManager scanManager;
    public static ReportManager reportManager;


    /**
     * Returns true when at least one broadcast receiver matches the intent; a null or empty result
     * list counts as none.
     */
    public static boolean hasReceivers(Context context, Intent intent) {
        boolean hasAny = false;
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers != null && receivers.size() > 0) {
            hasAny = true;
        }
        return hasAny;
    }


    /**
     * Creates the manager on the first call and returns that same instance on later calls.
     */
    public static ScanManager getScanManager() {
        if (scanManager == null) {
            scanManager = new ScanManager();
        }
        return scanManager;
    }


    public static ReportManager getReportManager() {
        if (reportManager == null) {
            reportManager = new ReportManager();
        }
        return reportManager;
    }

    /**
     * Delegates to the scan manager, creating it first if needed.
     */
    public static String getScanToken() {
        return getScanManager().getToken();
    }

    /**
     * Wraps the initializer in a SynchronizedLazyValue; the initializer is not run here.
     */
    @NotNull
    public static final <T> LazyValue<T> lazy(@NotNull ValueInitializer<? extends T> initializer) {
        return new SynchronizedLazyValue<>(initializer, null, 2);
    }

    // Returns the boxed class for a primitive type, otherwise the class itself.
    @NotNull
    public static final <T> Class<T> getObjectType(@NotNull TypeToken<T> token) {
        // The cast assumes a ClassTypeToken, so any other TypeToken implementation throws
        // ClassCastException.
        Class type = ((ClassTypeToken) token).javaClass;
        if (!type.isPrimitive()) {
            return type;
        }
        // Maps primitive names to their wrappers; "void" matches no case and falls to default, so
        // void.class comes back unchanged.
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }


    /**
     * Returns null when the package is not installed, so callers must null-check before use.
     */
    public static AppInfo buildAppInfo(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            AppInfo appInfo = new AppInfo(packageManager.getApplicationLabel(applicationInfo).toString());
            appInfo.appName = packageManager.getApplicationLabel(applicationInfo).toString();
            appInfo.icon = packageManager.getApplicationIcon(applicationInfo);
            // key and packageName both take the installed package's name.
            appInfo.key = appInfo.packageName = applicationInfo.packageName;
            return appInfo;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Each byte is masked to 0..255 and raised by 256 so toString always yields three hex digits,
     * then the leading '1' is dropped. For example 0x0A gives 10+256=266, "10a", then "0a", and
     * "0A" after the final uppercase.
     */
    public static String bytesToHex(byte[] bytes) {
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            hex = StringHelper.builderOf(hex).append(Integer.toString((bytes[i] & 255) + 256, 16).substring(1)).toString();
        }
        return hex.toUpperCase();
    }

    // Hashes the file in 1 KB chunks; returns "" when the file cannot be read.
    public static String computeFileHash(String path, String algorithm) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            byte[] buffer = new byte[1024];
            // An unknown algorithm name throws here and is caught below, giving "".
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            int read = 0;
            // read returns -1 at end of file, which ends the loop; zero-length reads add nothing
            // to the digest.
            while (read != -1) {
                read = fileInputStream.read(buffer);
                if (read > 0) {
                    messageDigest.update(buffer, 0, read);
                }
            }
            return bytesToHex(messageDigest.digest());
        } catch (Exception e) {
            return "";
        } finally {
            // The stream is closed on every path, and errors from close are ignored.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Produces the lowercase hex of the SHA-1 of the package's signing certificate with colons
     * removed, e.g. "AB:CD" becomes "abcd"; a package that is not installed gives "".
     */
    public static String getCertificateFingerprint(Context context, AppInfo appInfo) {
        String fingerprint = null;
        X509Certificate x509Certificate = null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(appInfo.packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        // Only the first entry in signatures is used.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(packageInfo.signatures[0].toByteArray());
        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            x509Certificate = (X509Certificate) certificateFactory.generateCertificate(byteArrayInputStream);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            fingerprint = formatFingerprint(MessageDigest.getInstance("SHA1").digest(x509Certificate.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return fingerprint.toLowerCase().replace(":", "");
    }

    /**
     * Integer.toHexString sign-extends negative bytes, e.g. -1 gives "ffffffff", so only the last
     * two characters are kept, while a single digit such as "5" is padded to "05". {0x0A, (byte)
     * 0xFF} yields "0A:FF".
     */
    public static String formatFingerprint(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i]);
            int length = hex.length();
            if (length == 1) {
                hex = StringHelper.concat("0", hex);
            }
            if (length > 2) {
                hex = hex.substring(length - 2, length);
            }
            stringBuilder.append(hex.toUpperCase());
            if (i < bytes.length - 1) {
                stringBuilder.append(':');
            }
        }
        return stringBuilder.toString();
    }

    /**
     * True when the package requests any of the four listed permissions; false when it requests
     * none of them, requests no permissions at all, or is not installed.
     */
    public static boolean hasSuspiciousPermissions(Context context, AppInfo appInfo) {
        try {
            String[] permissions = context.getPackageManager().getPackageInfo(appInfo.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    if (TextUtils.equals(permission, "android.permission.READ_CONTACTS") || TextUtils.equals(permission, "android.permission.RECORD_AUDIO") || TextUtils.equals(permission, "android.permission.SYSTEM_ALERT_WINDOW") || TextUtils.equals(permission, "android.permission.READ_PHONE_STATE")) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes a blocking network call, so on Android it must run off the main thread. Only HTTP 200
     * counts as listed; any IOException leaves the code at 404 and returns false.
     */
    public static boolean isOnPlayStore(String packageName) {
        String address = StringHelper.concat("https://play.google.com/store/apps/details?id=", packageName);
        int responseCode = 404;
        try {
            URL url = new URL(address);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.connect();
            responseCode = httpURLConnection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseCode == 200;
    }


    /**
     * The listener is added to the event hubs of both managers.
     */
    public static void registerListener(EventHub.Listener listener) {
        getScanManager().getEvents().register(listener);
        getReportManager().getEvents().register(listener);
    }


    public static StatusProvider.Status getStatusFor(boolean saved) {
        return getScanManager().getStatus(saved);
    }

    public static void applyServerConfig(JSONObject jsonResult) {
        getScanManager().applyConfig(jsonResult);
    }

    /**
     * Every path calls onResult exactly once and then returns. Result 3 always comes with
     * appInfo.threatName set, and result 4 appears only on the paths with no server verdict and no
     * permission match. The method can block on network I/O.
     */
    public static void scanApp(ResultCallback resultCallback, Context context, AppInfo appInfo) {
        Log.e("pakagename: ", appInfo.packageName);
        String sha256 = "";
        try {
            sha256 = computeFileHash(context.getPackageManager().getApplicationInfo(appInfo.packageName, 0).sourceDir, "SHA-256").toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unreadable APK or a missing package yields an empty hash, which ends the scan with 0
        // before any other check.
        if (sha256.equals("")) {
            resultCallback.onResult(0);
            return;
        }
        Log.e("sha256: ", sha256);
        // The database helper is created on the first scan and shared through its static field
        // afterwards.
        if (VirusDatabaseHelper.instance == null) {
            VirusDatabaseHelper.instance = new VirusDatabaseHelper(context);
        }
        String virusName = VirusDatabaseHelper.instance.queryVirusName(sha256);
        // A non-empty name means the APK hash matched a known entry.
        if (virusName.length() > 0) {
            appInfo.threatName = virusName;
            resultCallback.onResult(3);
            return;
        }
        String certificateFingerprint = getCertificateFingerprint(context, appInfo);
        Log.e("", certificateFingerprint);
        // A certificate found in the clean-signature database ends the scan before the permission
        // and network checks.
        if (FontDatabaseHelper.getInstance(context).isCleanSignature(certificateFingerprint)) {
            Log.e("ressult", "la app sach");
            resultCallback.onResult(0);
            return;
        }

        // An app that requests no permissions skips every later check and ends with 0.
        boolean isHasPermission = false;
        try {
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(appInfo.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requestedPermissions == null || requestedPermissions.length <= 0) {
                Log.e("LOG_MAIN", " No Exist permission");
                isHasPermission = false;
            } else {
                Log.e("LOG_MAIN", "Exist permission");
                isHasPermission = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (isHasPermission) {
            boolean isHasComponent = true;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appInfo.packageName,
                        PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES);
                ServiceInfo[] services = packageInfo.services;
                ActivityInfo[] receivers = packageInfo.receivers;
                ActivityInfo[] activities = packageInfo.activities;
                // "No components" means all three arrays are null, or all three are non-null and
                // empty; a mix such as null services with empty receivers and activities still
                // counts as having components.
                if (services == null && receivers == null && activities == null) {
                    Log.e("LOG_MAIN", "No Exist View");
                    isHasComponent = false;
                } else if (!(services == null || receivers == null || activities == null || services.length != 0 || receivers.length != 0 || activities.length != 0)) {
                    Log.e("LOG_MAIN", "No Exist View");
                    isHasComponent = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                isHasComponent = false;
            }
            if (isHasComponent) {
                String installerPackageName = context.getPackageManager().getInstallerPackageName(appInfo.packageName);
                // An installer of "com.android.vending" marks a Play Store install.
                boolean fromPlayStore = installerPackageName != null && installerPackageName.equals("com.android.vending");
                if (FileUtils.isOnline(context)) {
                    boolean onPlayStore = false;
                    // Play Store installs skip the web lookup and count as listed.
                    if (fromPlayStore) {
                        onPlayStore = true;
                    } else {
                        onPlayStore = isOnPlayStore(appInfo.packageName);
                    }
                    // The flag is keyed by certificate fingerprint and set before the request. It
                    // is removed on a threat verdict or a failed request, so only successful
                    // non-threat replies keep it, and later scans of Play-installed apps with the
                    // same certificate return 0 without contacting the server.
                    if (fromPlayStore) {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        if (defaultSharedPreferences.getBoolean("TRUST_VENDER_SCANED" + certificateFingerprint, false)) {
                            resultCallback.onResult(0);
                            return;
                        }
                        defaultSharedPreferences.edit().putBoolean("TRUST_VENDER_SCANED" + certificateFingerprint, true).commit();
                    }
                    // execute below blocks for up to the connect, write and read timeouts set
                    // here.
                    OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
                    // Field names and the URL come from SignatureStore.decode; the posted values
                    // are the package name, fingerprint, SHA-256 and two "1"/"0" flags.
                    FormBody formBody = new FormBody.Builder().
                            add(SignatureStore.decode(""), SignatureStore.decode("")).
                            add(SignatureStore.decode(""), appInfo.packageName).
                            add(SignatureStore.decode(""), certificateFingerprint).
                            add(SignatureStore.decode(""), sha256).
                            add(SignatureStore.decode(""), onPlayStore ? "1" : "0").
                            add(SignatureStore.decode(""), fromPlayStore ? "1" : "0").build();
                    Request request = new Request.Builder().url(SignatureStore.decode("")).post(formBody).build();
                    String value = "";
                    try {
                        String responseBody = client.newCall(request).execute().body().string();
                        JSONObject json = new JSONObject(responseBody);
                        // A missing "status" or "value" key throws and falls into the catch
                        // branch. Status 0 and unknown statuses mean clean, while status 1 either
                        // carries a threat name or "none", which triggers the local fallback.
                        int status = json.getInt("status");
                        value = json.getString("value");
                        if (status == 0) {
                            resultCallback.onResult(0);
                            return;
                        } else if (status == 1) {
                            if (value.equals("none")) {
                                if (onPlayStore) {
                                    resultCallback.onResult(0);
                                    return;
                                } else if (hasSuspiciousPermissions(context, appInfo)) {
                                    appInfo.threatName = "AI.DETECTED";
                                    resultCallback.onResult(3);
                                    return;
                                }else{
                                    resultCallback.onResult(0);
                                    return;
                                }
                            }else{
                                if (fromPlayStore) {
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().remove("TRUST_VENDER_SCANED" + certificateFingerprint).commit();
                                }
                                appInfo.threatName = value;
                                resultCallback.onResult(3);
                                return;
                            }
                        }else{
                            resultCallback.onResult(0);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (fromPlayStore) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("TRUST_VENDER_SCANED" + certificateFingerprint).commit();
                            resultCallback.onResult(0);
                            return;
                        } else if (hasSuspiciousPermissions(context, appInfo)) {
                            appInfo.threatName = "AI.DETECTED";
                            resultCallback.onResult(3);
                            return;
                        }
                        resultCallback.onResult(4);
                        return;
                    }
                } else if (fromPlayStore) {
                    resultCallback.onResult(0);
                    return;
                } else if (hasSuspiciousPermissions(context, appInfo)) {
                    appInfo.threatName = "AI.DETECTED";
                    resultCallback.onResult(3);
                    return;
                }
                resultCallback.onResult(4);
                return;
            }
        }
        resultCallback.onResult(0);
    }

    /** An app's cache item for the clean screen: the package's label and icon (the package name if unknown). */
    public static CleanItem scan(Context context, String packageName) {
        // The name starts as the package name, so a failed lookup still leaves a usable label with
        // no icon.
        CleanItem item = new CleanItem(packageName, "", 0);
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            item.name = pm.getApplicationLabel(info).toString();
            item.icon = pm.getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return item;
    }
}
