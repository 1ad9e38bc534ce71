// Stand-in for rahatarmanahmed's CircularProgressView (its served build keeps startAngle and
// indeterminateSweep private): an indeterminate spinner whose startAnimation() starts the animators
// that move the arc's start angle and sweep through unnamed.ProgressAnimatorListener /
// ProgressUpdateListener; it draws no arc.
package com.github.rahatarmanahmed.cpv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ProgressAnimatorListener;
import unnamed.ProgressUpdateListener;

public class CircularProgressView extends View {
    public float startAngle;
    public float indeterminateSweep;
    private ValueAnimator rotate;
    private ValueAnimator sweep;

    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        stop();
        rotate = ValueAnimator.ofFloat(0f, 360f);
        rotate.setDuration(2000);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.addUpdateListener(new ProgressAnimatorListener(this));
        sweep = ValueAnimator.ofFloat(15f, 270f);
        sweep.setDuration(1000);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.setRepeatMode(ValueAnimator.REVERSE);
        sweep.addUpdateListener(new ProgressUpdateListener(this));
        rotate.start();
        sweep.start();
    }

    private void stop() {
        if (rotate != null) rotate.cancel();
        if (sweep != null) sweep.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
