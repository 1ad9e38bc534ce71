package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The app's session and push state: the app context, the current session, opened payloads and the log. */
public final class Analytics {
    public static Context appContext;
    /**
     * Cleared by ActivityTracker's leave check; while it is false, opened payloads wait in
     * pending.
     */
    public static boolean sessionActive;
    public static String sessionId;
    public static long sessionStart;
    public static long lastResumeTime;
    public static int sessionCount;
    public static Runnable pendingTask;
    public static FocusTimer timer = new FocusTimer();
    public static Tracker tracker;
    // Opened payloads waiting for an active session.
    public static final List<JSONObject> pending = new ArrayList<JSONObject>();

    public enum LogLevel { DEBUG, ERROR }

    /** Told the push registration id (null when none came). */
    public interface RegistrationHandler extends AdLoader.LoadListener {
        void onRegistered(String registrationId, int status);
    }

    public static void log(LogLevel level, String message, Throwable throwable) {
        if (level == LogLevel.ERROR) Log.e("Analytics", message, throwable);
        else Log.d("Analytics", message, throwable);
    }

    /** Queues opened payloads; they are handed on at once while a session is active, else when one starts. */
    public static void process(JSONArray data, boolean displayed, boolean fromAlert) {
        synchronized (pending) {
            // optJSONObject gives null for entries that are not objects; those nulls are queued
            // too and log as "Opened: null".
            for (int i = 0; i < data.length(); i++) pending.add(data.optJSONObject(i));
        }
        // displayed and fromAlert do not change how payloads are queued or handed on.
        if (sessionActive) flushPending();
    }

    /** Hands the queued payloads on to the log as opened. */
    public static void flushPending() {
        List<JSONObject> payloads;
        synchronized (pending) {
            // Copied and cleared under the lock, then logged outside it, so each payload is logged
            // exactly once and logging never holds the lock.
            payloads = new ArrayList<JSONObject>(pending);
            pending.clear();
        }
        for (JSONObject payload : payloads) log(LogLevel.DEBUG, "Opened: " + payload, null);
    }

    public static String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    public static void setSessionStart(long time) {
        sessionStart = time;
    }

    public static boolean isReady() {
        return appContext != null;
    }

    public static Tracker getTracker(Context context) {
        // context is not read; one Tracker serves every caller.
        if (tracker == null) tracker = new Tracker();
        return tracker;
    }

    /** Keeps the saved notification permission in step with the device's. */
    public static final class Tracker {
        public NotificationStatus status;

        public void sync() {
            // The status is created on the first sync only; later syncs refresh and save the same
            // one.
            if (status == null) status = new NotificationStatus(true);
            status.refresh();
            status.save();
        }
    }

    /** Adds up the time the app is in focus. */
    public static final class FocusTimer {
        public long startedAt;
        public long total;

        public void start() {
            // elapsedRealtime keeps counting through deep sleep and is unaffected by clock
            // changes.
            startedAt = SystemClock.elapsedRealtime();
        }

        public void stop() {
            // startedAt 0 means not running, so a stop without a start, or a second stop, adds
            // nothing.
            if (startedAt == 0) return;
            // For example, a start at 10000 ms and a stop at 13500 ms adds 3500 ms to total.
            total += SystemClock.elapsedRealtime() - startedAt;
            startedAt = 0;
        }
    }
}
