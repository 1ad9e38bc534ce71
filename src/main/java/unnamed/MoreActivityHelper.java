package unnamed;

import com.dalrotor.ui.activity.MoreActivity;

public class MoreActivityHelper {
    /** With no ad to show, the ad screen has nothing to offer and closes. */
    public static void finishActivity(MoreActivity activity) {
        activity.finish();
    }
}
