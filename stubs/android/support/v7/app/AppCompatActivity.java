// Stand-in for the Android support library's AppCompatActivity (support library not served):
// a plain Activity whose k() (support action bar) wraps the platform action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar k() {
        return new ActionBar(getActionBar());
    }
}
