package unnamed;

import android.view.animation.Animation;

import com.dalrotor.ui.activity.SpeedActivity;

/** When the rocket has flown in, the boost result shows and its ad loads. */
public class RocketAnimationListener implements Animation.AnimationListener {
    public final SpeedActivity activity;

    public RocketAnimationListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Only the end matters: the result and its ad wait until the rocket stops.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Shows the result on the activity this listener was made for.
        SpeedActivity.showResultAndLoadAd(activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
