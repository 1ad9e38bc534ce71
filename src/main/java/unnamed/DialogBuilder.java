/*
 * Callers fill the texts and listeners on a Builder's params, then create turns them into a
 * platform AlertDialog in one chain; params stays mutable, so each create call reads the values
 * current at that moment.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Builds an alert dialog from the texts and listeners set on its params. */
public class DialogBuilder {
    public static class Params {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /**
         * Dialogs can be cancelled by the user unless this is set false before create.
         */
        public boolean mCancelable = true;
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A text left null gives no title, no message or no such button in the platform dialog.
         */
        public AlertDialog create() {
            return new AlertDialog.Builder(context)
                    .setTitle(params.mTitle)
                    .setMessage(params.mMessage)
                    .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                    .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                    .setCancelable(params.mCancelable)
                    .create();
        }
    }
}
