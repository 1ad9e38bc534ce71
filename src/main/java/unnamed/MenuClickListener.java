/*
 * Click handler that opens the given MainActivity's drawer from the start edge, which is the left
 * in left-to-right layouts and the right in right-to-left ones.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.dalrotor.ui.activity.MainActivity;

public class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.drawerLayout.openDrawer(Gravity.START);
    }
}
