package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Looks up a required view of a given type for a generated view binding.
 */
public class ViewFinder {
    public static <T> T findView(View source, int id, String who, Class<T> cls) {
        // who names the binding target in the error raised when the view is missing.
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
