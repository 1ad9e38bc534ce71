package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.dalrotor.ui.activity.ScanActivity;

/**
 * Hides the scan figures once they have slid out at the end of the scan.
 */
public class ScanEndListener implements Animation.AnimationListener {
    public final ScanActivity activity;

    public ScanEndListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, not INVISIBLE, so the figures give up their space after sliding out.
        activity.layoutScanInfo.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
