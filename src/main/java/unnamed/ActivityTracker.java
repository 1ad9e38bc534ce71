package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Follows the app's activities for AppLifecycleCallbacks: the current one, and whether the app left
 * the foreground. A pause posts a Pending check; if it runs before the next resume, the app was
 * away and that resume starts a new session.
 */
public final class ActivityTracker {
    // How long the app must be paused to count as having left the foreground.
    public static final long LEAVE_DELAY_MS = 2000;
    public static Activity currentActivity;
    public static ActivityResumeHandler listener;
    // Set when an activity is created with no session running, so that its resume starts one.
    public static boolean inForeground;
    /**
     * Activities started and not yet stopped.
     */
    public static int startedCount;
    public static final Holder holder = new Holder();

    public static final class Holder {
        /**
         * Bound to the main looper, so the check runs on the UI thread whichever thread first
         * loads the class.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public Pending pending;
    }

    /** The posted check; flag is set once it has run, i.e. the app left the foreground. */
    public static final class Pending implements Runnable {
        public boolean flag;

        public static boolean isActive(Pending pending) {
            return pending.flag;
        }

        @Override
        public void run() {
            flag = true;
            // A check that runs ends the session; after that, the next handleCreated sets
            // inForeground.
            Analytics.sessionActive = false;
        }
    }

    public static void handleCreated() {
        if (!Analytics.sessionActive) inForeground = true;
    }

    public static void handleStarted() {
        startedCount++;
    }

    public static void handleStopped(Activity activity) {
        startedCount--;
        // Stopping any other activity does not start the leave check.
        if (activity == currentActivity) {
            currentActivity = null;
            handlePaused();
        }
    }

    public static void handleDestroyed(Activity activity) {
        if (activity == currentActivity) currentActivity = null;
    }

    public static void handlePaused() {
        // Clears any earlier check, so quick pause and resume cycles leave at most one pending,
        // and the delay counts from the latest pause.
        holder.handler.removeCallbacksAndMessages(null);
        holder.pending = new Pending();
        // Unless it is removed within 2000 ms, the check marks the app as gone.
        holder.handler.postDelayed(holder.pending, LEAVE_DELAY_MS);
    }

    public static void stopTimer() {
        // A stop while the timer is not running adds nothing.
        if (Analytics.timer != null) Analytics.timer.stop();
    }
}
