/*
 * An animation listener holding the speed screen and the animated image; only the end callback
 * acts.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalrotor.ui.activity.SpeedActivity;

/** When the check mark's zoom ends, the mark is left shown at rest. */
public class CorrectAnimationListener implements Animation.AnimationListener {
    public final SpeedActivity activity;
    public final ImageView image;

    public CorrectAnimationListener(SpeedActivity activity, ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaches the finished animation from the view, so from then on the image is drawn
        // without any animation transform.
        image.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
