/*
 * Adds one image of the layout's drawable at a point on one side of the layout, fades and scales
 * it in, then moves it with acceleration toward the layout's centre. The side comes from
 * spiralIndex modulo 4, and the index is incremented after each run, so successive runs cycle
 * through the four cases. A ViewMoveUpdateListener follows the movement and a ViewRemovingListener
 * is attached to the whole animation; both receive the layout and the image.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalrotor.ui.activity.effects.SpiralMoveAppLayout;

public class SnowDropTask implements Runnable {
    public final SpiralMoveAppLayout layout;

    public SnowDropTask(SpiralMoveAppLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Checked before any view is created, so a missing drawable throws without adding anything
        // to the layout.
        if (layout.drawable == null) {
            throw new RuntimeException("Snow drawables are not set");
        }

        final ImageView image = new ImageView(this.layout.getContext());
        image.setImageDrawable(layout.drawable);
        //getting width and height from the intrinsic size of the drawable
        final int width = layout.drawable.getIntrinsicWidth();
        final int height = layout.drawable.getIntrinsicHeight();

        PointF pointS = null;

        // Case 3 starts on the bottom edge at a random x, case 2 on the right edge at a random y,
        // and cases 1 and 0 use randomTopPoint and randomLeftPoint.
        switch (layout.spiralIndex % 4) {
            case 3: {
                // nextInt needs a positive bound, so here the layout must be wider than the
                // drawable (and taller for case 2), otherwise it throws IllegalArgumentException.
                int x0 = layout.random.nextInt(layout.getWidth() - width);
                pointS = new PointF(x0, layout.getHeight() - height);
                break;
            }

            case 2: {
                int y0 = layout.random.nextInt(layout.getHeight() - height);
                pointS = new PointF(layout.getWidth() - width, y0);
                break;
            }

            case 1: {
                pointS = layout.randomTopPoint(width);

                break;
            }

            case 0: {
                pointS = layout.randomLeftPoint(height);
            }
            break;


        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.TOP;
        image.setLayoutParams(params);

        //placing at the start point
        image.setX(pointS.x);
        image.setY(pointS.y);
        this.layout.addView(image);
        //building animation
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(image, View.ALPHA, .2f, .8f);
        ObjectAnimator scaleXAnimator_up = ObjectAnimator.ofFloat(image, View.SCALE_X, 0.2f, .8F);
        ObjectAnimator scaleYAnimator_up = ObjectAnimator.ofFloat(image, View.SCALE_Y, 0.2f, .8f);

        AnimatorSet alpha_scale = new AnimatorSet();
        alpha_scale.playTogether(alphaAnimator, scaleXAnimator_up, scaleYAnimator_up);
        alpha_scale.setDuration(500);
        alpha_scale.setTarget(image);


        Log.d("size_target", width + "_" + height);
        // The end point is the top-left that centres the image, using integer division: a
        // 1080×1920 layout and a 64×64 drawable give (508, 928).
        ValueAnimator translateAnimation = ValueAnimator.ofObject(new PointEvaluator(pointS, pointS), pointS, new PointF(layout.getWidth() / 2 - width / 2, layout.getHeight() / 2 - height / 2));
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(layout.landDuration);
        translateAnimation.setTarget(image);

        translateAnimation.addUpdateListener(new ViewMoveUpdateListener(layout, image));

        AnimatorSet setAnimation = new AnimatorSet();
        // The 500 ms fade and scale runs first, then the move, so one drop lasts 500 ms plus
        // landDuration.
        setAnimation.playSequentially(alpha_scale, translateAnimation);

        setAnimation.setTarget(image);
        setAnimation.setInterpolator(new AccelerateInterpolator());
        setAnimation.addListener(new ViewRemovingListener(layout, image));

        setAnimation.start();
        // Incremented only after start; if any earlier step throws, the next run repeats the same
        // side.
        this.layout.spiralIndex++;
    }
}
