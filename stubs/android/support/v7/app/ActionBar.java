// Stand-in for the Android support library's ActionBar (support library not served): forwards
// its calls to the platform action bar, which is null when the theme shows none.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (bar != null) bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        if (bar != null) bar.setHomeButtonEnabled(enabled);
    }
}
