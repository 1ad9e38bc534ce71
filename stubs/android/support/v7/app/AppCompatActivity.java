// Stand-in for the Android support library's AppCompatActivity (support library not served):
// a plain Activity whose support action bar wraps the platform action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * Never null here; the library's returns null when there is no action bar.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
