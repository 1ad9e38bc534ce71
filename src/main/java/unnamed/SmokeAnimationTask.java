/*
 * Self-rescheduling frame task: each run advances the SmokeLayout by one step, then reposts itself
 * on the layout's handler after frameDelay, so it keeps repeating for as long as it stays posted.
 */
package unnamed;

import com.dalrotor.ui.activity.effects.SmokeLayout;

public class SmokeAnimationTask implements Runnable {
    public final SmokeLayout layout;

    public SmokeAnimationTask(SmokeLayout smokeLayout) {
        this.layout = smokeLayout;
    }

    @Override
    public void run() {
        SmokeLayout.advance(this.layout, 1);
        this.layout.handler.postDelayed(this, this.layout.frameDelay);
    }
}
