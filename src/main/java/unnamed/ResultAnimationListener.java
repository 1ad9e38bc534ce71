package unnamed;

import android.view.animation.Animation;

import com.dalrotor.ui.activity.ScanActivity;
import com.dalrotor.ui.activity.SpeedActivity;

/**
 * Ends a screen's closing animation with its result: the scan screen opens SafeActivity, the boost
 * screen plays the check mark.
 */
public class ResultAnimationListener implements Animation.AnimationListener {
    public ScanActivity scanActivity;
    public SpeedActivity speedActivity;

    /**
     * Each constructor sets one activity; the other stays null, which onAnimationEnd tests.
     */
    public ResultAnimationListener(ScanActivity activity) {
        this.scanActivity = activity;
    }

    public ResultAnimationListener(SpeedActivity activity) {
        this.speedActivity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The scan screen is checked first; otherwise this listener was made for the boost screen.
        if (scanActivity != null) {
            scanActivity.openSafeActivity();
        } else {
            SpeedActivity.playCorrectAnimation(speedActivity);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
