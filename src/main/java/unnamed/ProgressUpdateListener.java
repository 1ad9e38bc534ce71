/*
 * Animator update listener that drives a CircularProgressView's indeterminate sweep.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressView view;

    public ProgressUpdateListener(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float-valued animator such as ValueAnimator.ofFloat; other value
        // types throw ClassCastException.
        view.indeterminateSweep = (Float) animation.getAnimatedValue();
    }


}
