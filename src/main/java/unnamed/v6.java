package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class v6 {
    // Loads a drawable resource.
    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
