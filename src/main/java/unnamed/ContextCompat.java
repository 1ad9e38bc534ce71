/*
 * Reads a colour resource, through the Context method on API 23 and up and the Resources method
 * below it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
