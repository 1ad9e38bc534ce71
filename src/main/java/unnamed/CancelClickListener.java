/*
 * Click listener that finishes the SpeedActivity it was built with, and holds that activity for as
 * long as it exists.
 */
package unnamed;

import android.view.View;

import com.dalrotor.ui.activity.SpeedActivity;

/** The boost result's cancel button closes the screen. */
public class CancelClickListener implements View.OnClickListener {
    public final SpeedActivity activity;

    public CancelClickListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
