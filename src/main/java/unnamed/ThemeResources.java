package unnamed;

import android.content.res.Resources;

/**
 * Resources that serve themed drawables for the whole app. install marks them in use, which
 * ThemeContextWrapper does on API 21 and above instead of wrapping the context.
 */
public class ThemeResources extends Resources {
    /**
     * Static, so one install holds for the whole process.
     */
    public static boolean installed;

    public ThemeResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }

    /**
     * Only sets the flag; nothing else changes here.
     */
    public static void install() {
        installed = true;
    }
}
