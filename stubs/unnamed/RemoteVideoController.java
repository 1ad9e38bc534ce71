package unnamed;

import android.os.RemoteException;

/** Stand-in for the ad SDK's remote video controller (ad service, not served). */
public interface RemoteVideoController {
    void setLifecycleCallbacks(LifecycleCallbacksWrapper callbacks) throws RemoteException;
}
