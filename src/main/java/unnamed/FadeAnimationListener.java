/*
 * Listens to the shield's fade on the safe screen and, at its end, swaps the faded view for the
 * scroll result layout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.dalrotor.ui.activity.SafeActivity;

/**
 * After the shield fades, shows the result list, fills it and lets back leave the screen.
 */
public class FadeAnimationListener implements Animation.AnimationListener {
    public final SafeActivity activity;
    public final View view;

    public FadeAnimationListener(SafeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE frees the faded view's space so the result layout takes its place.
        view.setVisibility(View.GONE);
        activity.layoutScrollSafe.setVisibility(View.VISIBLE);
        activity.populateItems();
        // Cleared last, after the list is filled, so back stays blocked until the results are on
        // screen.
        activity.backDisabled = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
