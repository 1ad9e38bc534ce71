package unnamed;

/** Stand-in for the ad SDK's global state (ad service, not served): whether it is set up, and where its errors are logged. */
public final class AppContextProvider {
    public static boolean initialized;
    public static final ErrorInfo errorInfo = new ErrorInfo("ads", AdLogger.TAG);

    public static void ensureInitialized() {
        initialized = true;
    }

    public static ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
