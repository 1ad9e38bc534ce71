package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

/** Told whether a font loaded; reason -3 means it could not be loaded. */
public interface FontLoadCallback {
    void notifySuccess(Typeface typeface, Handler handler);

    void notifyFailure(int reason, Handler handler);
}
