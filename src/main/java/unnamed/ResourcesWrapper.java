package unnamed;

import android.content.res.Resources;

/** The resources of a ThemeContextWrapper: the base context's resources (same assets and configuration), tied to the wrapper. */
public class ResourcesWrapper extends Resources {
    public final ThemeContextWrapper context;
    public final Resources base;

    public ResourcesWrapper(ThemeContextWrapper context, Resources base) {
        // Shares the base's assets, metrics and configuration, so lookups match the base context.
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.context = context;
        this.base = base;
    }
}
