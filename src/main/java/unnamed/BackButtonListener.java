/*
 * Click listener that sends any click on its view to the held scan activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.dalrotor.ui.activity.ScanActivity;

public class BackButtonListener implements View.OnClickListener {

    public final ScanActivity activity;

    public BackButtonListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
