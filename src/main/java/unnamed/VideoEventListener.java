/*
 * Pairs a remote video controller with lifecycle callbacks so they can be supplied in either
 * order: callbacks set first are stored and applied once a controller arrives. The accessors read
 * and write both fields under the lock object.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Holds a video controller and its lifecycle callbacks.
 * Thread safe.
 *
 */
@Keep
public final class VideoEventListener {
    /**
     * Guards all local state for this object.
     */
    public final Object lock = new Object();
    public VideoLifecycleCallbacks lifecycleCallbacks;
    public RemoteVideoController videoController;

    public final RemoteVideoController getVideoController() {
        synchronized (this.lock) {
            return this.videoController;
        }
    }

    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        // Null is rejected before the lock is taken, so a null argument never replaces the stored
        // callbacks.
        FileUtils.checkNotNull(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.lock) {
            this.lifecycleCallbacks = callbacks;
            if (this.videoController == null) {
                return;
            }
            // Callbacks are wrapped before they reach the controller. A RemoteException is logged
            // and not rethrown, and the callbacks stay stored.
            try {
                this.videoController.setLifecycleCallbacks(new LifecycleCallbacksWrapper(callbacks));
            }
            catch (RemoteException remoteException) {
                AdLogger.logError("Unable to call setVideoLifecycleCallbacks on video controller.", remoteException);
            }
        }
    }

    public final void setVideoController(RemoteVideoController videoController) {
        synchronized (this.lock) {
            this.videoController = videoController;
            if (this.lifecycleCallbacks != null) {
                // This call re-enters the same lock, which Java monitors allow. With a null
                // controller it returns right after storing the callbacks.
                this.setVideoLifecycleCallbacks(this.lifecycleCallbacks);
            }
        }
    }

    public static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }

        public void onVideoMute() {
        }

        public void onVideoPause() {
        }

        public void onVideoPlay() {
        }

        public void onVideoStart() {
        }
    }

}
