// Stand-in for Amazon Device Messaging's ADM (push service, not served): no id is stored unless a test's own
// call sets one, and registering reaches no server, so no id arrives.
package com.amazon.device.messaging;

import android.content.Context;

public class ADM {
    public static String registrationId;
    public final Context context;

    public ADM(Context context) {
        this.context = context;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    /**
     * Does nothing here; the real ADM registers and later delivers an id.
     */
    public void startRegister() {
    }
}
