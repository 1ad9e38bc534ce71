/*
 * Connects the radar zoom animation to the boost screen. Of the three animation callbacks, only
 * the end one acts: it starts the activity's scan through SpeedActivity.startScan.
 */
package unnamed;

import android.view.animation.Animation;

import com.dalrotor.ui.activity.SpeedActivity;

/** When the boost screen's radar has zoomed in, the scan starts. */
public class RadarAnimationListener implements Animation.AnimationListener {
    public final SpeedActivity activity;

    public RadarAnimationListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SpeedActivity.startScan(activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
