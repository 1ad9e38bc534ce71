package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;

/** Loads a drawable or colour list by id, themed by the context where the API level allows. */
public final class CompatResources {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        // Context.getColorStateList exists from M. Before M, Resources gives the list without the
        // context's theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return context.getColorStateList(id);
        return context.getResources().getColorStateList(id);
    }
}
