/*
 * Animator listener that copies each animated value into the CircularProgressView's startAngle and
 * invalidates the view so it redraws at the new angle.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressView view;

    public ProgressAnimatorListener(CircularProgressView circularProgressView) {
        this.view = circularProgressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        this.view.startAngle = (Float) valueAnimator.getAnimatedValue();
        this.view.invalidate();
    }
}
