package unnamed;

/** Stand-in for the ad SDK's wrapper that carries video lifecycle callbacks to the controller (ad service, not served). */
public final class LifecycleCallbacksWrapper {
    public final VideoEventListener.VideoLifecycleCallbacks callbacks;

    public LifecycleCallbacksWrapper(VideoEventListener.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
