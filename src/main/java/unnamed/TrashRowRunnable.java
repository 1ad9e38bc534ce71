package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.dalrotor.ui.activity.CleanActivity;
import com.freemobilesecurity.antivirus.R;

/**
 * Animates the clean screen's rows away from the top, one every 150 ms, while
 * activity.trashChildCount rows are left; then starts the finish rings.
 */
public class TrashRowRunnable implements Runnable {
	public final CleanActivity activity;
	public final LinearLayout layout;
	public final Handler handler;

	public TrashRowRunnable(CleanActivity activity, LinearLayout layout, Handler handler) {
		this.activity = activity;
		this.layout = layout;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (activity.trashChildCount > 0) {
			// Counts from the end: with 10 children and a count of 3, it takes 6, 7, 8; the last
			// child stays.
			View row = layout.getChildAt(layout.getChildCount() - 1 - activity.trashChildCount);
			activity.trashChildCount--;
			row.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.out_animation));
			row.setVisibility(View.GONE);
			// Reposts while rows remain; the run after the last row starts the finish rings.
			handler.postDelayed(this, 150);
		} else {
			CleanActivity.showFinishAnimation(activity);
		}
	}
}
