/*
 * Contract for loading an ad by unit id; its LoadListener declares no callbacks.
 */
package unnamed;

import android.content.Context;

public interface AdLoader {

    interface LoadListener{

    }

    void load(Context context, String adUnitId, LoadListener loadListener);
}
