package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text view the app's own text views (LinkTextView) build on. */
public class BaseTextView extends TextView {
    /**
     * Only the XML inflation constructor exists, so the view is made from layouts, not from code
     * with a context alone.
     */
    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
