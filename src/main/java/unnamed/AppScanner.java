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
    public static ScanManager scanManager;
    public static ReportManager reportManager;


    public static boolean hasReceivers(Context context, Intent intent) {
        boolean hasAny = false;
        List<ResolveInfo> queryBroadcastReceivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (queryBroadcastReceivers != null && queryBroadcastReceivers.size() > 0) {
            hasAny = true;
        }
        return hasAny;
    }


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

    public static String getScanToken() {
        return getScanManager().getToken();
    }

    @NotNull
    public static final <T> LazyValue<T> lazy(@NotNull ValueInitializer<? extends T> initializer) {
        return new SynchronizedLazyValue<>(initializer, null, 2);
    }

    // Returns the boxed class for a primitive type, otherwise the class itself.
    @NotNull
    public static final <T> Class<T> getObjectType(@NotNull TypeToken<T> token) {
        Class type = ((ClassTypeToken) token).javaClass;
        if (!type.isPrimitive()) {
            return type;
        }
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


    public static AppInfo buildAppInfo(Context context, String str) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, PackageManager.GET_META_DATA);
            AppInfo applicationInfo2 = new AppInfo(packageManager.getApplicationLabel(applicationInfo).toString());
            applicationInfo2.appName = packageManager.getApplicationLabel(applicationInfo).toString();
            applicationInfo2.icon = packageManager.getApplicationIcon(applicationInfo);
            applicationInfo2.key = applicationInfo2.packageName = applicationInfo.packageName;
            return applicationInfo2;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String bytesToHex(byte[] bArr) {
        String str = "";
        for (int i = 0; i < bArr.length; i++) {
            str = StringHelper.builderOf(str).append(Integer.toString((bArr[i] & 255) + 256, 16).substring(1)).toString();
        }
        return str.toUpperCase();
    }

    // Hashes the file in 1 KB chunks; returns "" when the file cannot be read.
    public static String computeFileHash(String str, String str2) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(str);
            byte[] bArr = new byte[1024];
            MessageDigest instance = MessageDigest.getInstance(str2);
            int read = 0;
            while (read != -1) {
                read = fileInputStream.read(bArr);
                if (read > 0) {
                    instance.update(bArr, 0, read);
                }
            }
            byte[] digest = instance.digest();
            return bytesToHex(digest);
        } catch (Exception e) {
            return "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static String getCertificateFingerprint(Context context, AppInfo packageInfo) {
        String string = null;
        X509Certificate x509Certificate = null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo2 = null;
        try {
            packageInfo2 = packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e5) {
            e5.printStackTrace();
            return "";
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(packageInfo2.signatures[0].toByteArray());
        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            x509Certificate = (X509Certificate) certificateFactory.generateCertificate(byteArrayInputStream);
        } catch (CertificateException e2) {
            e2.printStackTrace();
        }
        try {
            string = formatFingerprint(MessageDigest.getInstance("SHA1").digest(x509Certificate.getEncoded()));
        } catch (NoSuchAlgorithmException e3) {
            e3.printStackTrace();
        } catch (CertificateEncodingException e4) {
            e4.printStackTrace();
        }
        return string.toLowerCase().replace(":", "");
    }

    public static String formatFingerprint(byte[] bArr) {
        StringBuilder stringBuilder = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            String toHexString = Integer.toHexString(bArr[i]);
            int length = toHexString.length();
            if (length == 1) {
                toHexString = StringHelper.concat("0", toHexString);
            }
            if (length > 2) {
                toHexString = toHexString.substring(length - 2, length);
            }
            stringBuilder.append(toHexString.toUpperCase());
            if (i < bArr.length - 1) {
                stringBuilder.append(':');
            }
        }
        return stringBuilder.toString();
    }

    public static boolean hasSuspiciousPermissions(Context context, AppInfo packageInfo) {
        try {
            String[] strArr = context.getPackageManager().getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (strArr != null) {
                for (String str : strArr) {
                    if (TextUtils.equals(str, "android.permission.READ_CONTACTS") || TextUtils.equals(str, "android.permission.RECORD_AUDIO") || TextUtils.equals(str, "android.permission.SYSTEM_ALERT_WINDOW") || TextUtils.equals(str, "android.permission.READ_PHONE_STATE")) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isOnPlayStore(String str) {
        String address = StringHelper.concat("https://play.google.com/store/apps/details?id=", str);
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


    public static void registerListener(EventHub.Listener listener) {
        getScanManager().getEvents().register(listener);
        getReportManager().getEvents().register(listener);
    }


    public static StatusProvider.Status getStatusFor(boolean flag) {
        return getScanManager().getStatus(flag);
    }

    public static void applyServerConfig(JSONObject jsonResult) {
        getScanManager().applyConfig(jsonResult);
    }

    public static void scanApp(ResultCallback resultCallback, Context context, AppInfo appInfo) {
        Log.e("pakagename: ", appInfo.packageName);
        String str = "";
        try {
            str = computeFileHash(context.getPackageManager().getApplicationInfo(appInfo.packageName, 0).sourceDir, "SHA-256").toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (str.equals("")) {
            resultCallback.onProgress(0);
            return;
        }
        Log.e("sha256: ", str);
        if (VirusDatabaseHelper.instance == null) {
            VirusDatabaseHelper.instance = new VirusDatabaseHelper(context);
        }
        String queryVirusName = VirusDatabaseHelper.instance.queryVirusName(str);
        if (queryVirusName.length() > 0) {
            appInfo.threatName = queryVirusName;
            resultCallback.onProgress(3);
            return;
        }
        String certificateFingerprint = getCertificateFingerprint(context, appInfo);
        Log.e("", certificateFingerprint);
        if (FontDatabaseHelper.getInstance(context).isCleanSignature(certificateFingerprint)) {
            Log.e("ressult", "la app sach");
            resultCallback.onProgress(0);
            return;
        }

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
        } catch (PackageManager.NameNotFoundException e4) {
            e4.printStackTrace();
        }
        if (isHasPermission) {
            boolean isHasComponent = true;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appInfo.packageName,
                        PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES);
                ServiceInfo[] serviceInfoArr = packageInfo.services;
                ActivityInfo[] activityInfoArr = packageInfo.receivers;
                ActivityInfo[] activityInfoArr2 = packageInfo.activities;
                if (serviceInfoArr == null && activityInfoArr == null && activityInfoArr2 == null) {
                    Log.e("LOG_MAIN", "No Exist View");
                    isHasComponent = false;
                } else if (!(serviceInfoArr == null || activityInfoArr == null || activityInfoArr2 == null || serviceInfoArr.length != 0 || activityInfoArr.length != 0 || activityInfoArr2.length != 0)) {
                    Log.e("LOG_MAIN", "No Exist View");
                    isHasComponent = false;
                }
            } catch (PackageManager.NameNotFoundException e5) {
                e5.printStackTrace();
                isHasComponent = false;
            }
            if (isHasComponent) {
                String str2 = appInfo.packageName;
                String label = appInfo.appName;
                String installerPackageName = context.getPackageManager().getInstallerPackageName(str2);
                boolean isFinish = installerPackageName != null && installerPackageName.equals("com.android.vending");
                if (FileUtils.isOnline(context)) {
                    boolean isOnplayStore = false;
                    if (isFinish) {
                        isOnplayStore = true;
                    } else {
                        isOnplayStore = isOnPlayStore(appInfo.packageName);
                    }
                    if (isFinish) {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        if (defaultSharedPreferences.getBoolean("TRUST_VENDER_SCANED" + certificateFingerprint, false)) {
                            resultCallback.onProgress(0);
                            return;
                        }
                        defaultSharedPreferences.edit().putBoolean("TRUST_VENDER_SCANED" + certificateFingerprint, true).commit();
                    }
                    OkHttpClient build = new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
                    FormBody build2 = new FormBody.Builder().
                            add(SignatureStore.decode(""), SignatureStore.decode("")).
                            add(SignatureStore.decode(""), appInfo.packageName).
                            add(SignatureStore.decode(""), certificateFingerprint).
                            add(SignatureStore.decode(""), str).
                            add(SignatureStore.decode(""), isOnplayStore ? "1" : "0").
                            add(SignatureStore.decode(""), isFinish ? "1" : "0").build();
                    okhttp3.Request requestbuilder = new okhttp3.Request.Builder().url(SignatureStore.decode("")).post(build2).build();
                    String status = "";
                    try {
                        String responseBody = build.newCall(requestbuilder).execute().body().string();
                        JSONObject jSONObject = new JSONObject(responseBody);
                        int status2 = jSONObject.getInt("status");
                        status = jSONObject.getString("value");
                        if (status2 == 0) {
                            resultCallback.onProgress(0);
                            return;
                        } else if (status2 == 1) {
                            if (status.equals("none")) {
                                if (isOnplayStore) {
                                    resultCallback.onProgress(0);
                                    return;
                                } else if (hasSuspiciousPermissions(context, appInfo)) {
                                    appInfo.threatName = "AI.DETECTED";
                                    resultCallback.onProgress(3);
                                    return;
                                }else{
                                    resultCallback.onProgress(0);
                                    return;
                                }
                            }else{
                                if (isFinish) {
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().remove("TRUST_VENDER_SCANED" + certificateFingerprint).commit();
                                }
                                appInfo.threatName = status;
                                resultCallback.onProgress(3);
                                return;
                            }
                        }else{
                            resultCallback.onProgress(0);
                            return;
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                        if (isFinish) {
                            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("TRUST_VENDER_SCANED" + certificateFingerprint).commit();
                            resultCallback.onProgress(0);
                            return;
                        } else if (hasSuspiciousPermissions(context, appInfo)) {
                            appInfo.threatName = "AI.DETECTED";
                            resultCallback.onProgress(3);
                            return;
                        }
                        resultCallback.onProgress(4);
                        return;
                    }
                } else if (isFinish) {
                    resultCallback.onProgress(0);
                    return;
                } else if (hasSuspiciousPermissions(context, appInfo)) {
                    appInfo.threatName = "AI.DETECTED";
                    resultCallback.onProgress(3);
                    return;
                }
                resultCallback.onProgress(4);
                return;
            }
        }
        resultCallback.onProgress(0);
    }

    /** An app's cache item for the clean screen: the package's label and icon (the package name if unknown). */
    public static CleanItem scan(Context context, String packageName) {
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
