package unnamed;

import android.app.Activity;

/** Told each time an activity resumes. */
public interface ActivityResumeHandler {
    /**
     * The activity passed is the one that has just resumed.
     */
    void onResume(Activity activity);
}
