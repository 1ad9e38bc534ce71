package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Builds an alert dialog from the texts and listeners set on its params. */
public class DialogBuilder {
    public static class Params {
        public CharSequence f; // title
        public CharSequence h; // message
        public CharSequence i; // positive button text
        public DialogInterface.OnClickListener k; // positive button listener
        public CharSequence l; // negative button text
        public DialogInterface.OnClickListener n; // negative button listener
        public boolean r = true; // cancelable
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog.Builder(context)
                    .setTitle(params.f)
                    .setMessage(params.h)
                    .setPositiveButton(params.i, params.k)
                    .setNegativeButton(params.l, params.n)
                    .setCancelable(params.r)
                    .create();
        }
    }
}
