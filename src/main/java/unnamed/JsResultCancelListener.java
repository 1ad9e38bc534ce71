package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * OnClickListener to cancel a JsResult.
 */
public final class JsResultCancelListener implements DialogInterface.OnClickListener {

    /**
     * The JsResult to cancel.
     */
    public final JsResult jsResult;


    /**
     * Constructs a new instance.
     *
     * @param jsResult the JsResult to cancel
     */
    public JsResultCancelListener(JsResult jsResult) {
        this.jsResult = jsResult;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelling tells WebView the dialog was dismissed without confirming, so the waiting
        // script continues with a negative result.
        jsResult.cancel();
    }
}
