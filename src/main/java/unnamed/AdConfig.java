package unnamed;

import android.os.Bundle;

/**
 * The ad settings the screens read their native ad placement ids from ("fl_native_scan",
 * "fl_native_boost", "fl_native_file", ...). None is set here, so every key reads as null.
 */
public class AdConfig {
    public static AdConfig instance;
    /**
     * An empty bundle: getString gives null for every key until something puts one.
     */
    public final Bundle config = new Bundle();

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }
}
