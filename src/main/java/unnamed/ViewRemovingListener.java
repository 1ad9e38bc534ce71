/*
 * Animator listener that detaches a view from its SpiralMoveAppLayout when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalrotor.ui.activity.effects.SpiralMoveAppLayout;

public class ViewRemovingListener extends AnimatorListenerAdapter {

    public final SpiralMoveAppLayout layout;
    public final View view;

    public ViewRemovingListener(SpiralMoveAppLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still removes
        // the view.
        layout.removeView(view);
    }

}
