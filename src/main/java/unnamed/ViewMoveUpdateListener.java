/*
 * Moves a view along the move animation frame by frame, setting each animated PointF as the view's
 * x and y within its parent.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

import com.dalrotor.ui.activity.effects.SpiralMoveAppLayout;

/** Places the flying icon at each point the move animation computes. */
public class ViewMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpiralMoveAppLayout layout;
    public final View view;

    public ViewMoveUpdateListener(SpiralMoveAppLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce PointF values, for example through a PointF
        // evaluator.
        PointF point = (PointF) animation.getAnimatedValue();
        view.setX(point.x);
        view.setY(point.y);
    }
}
