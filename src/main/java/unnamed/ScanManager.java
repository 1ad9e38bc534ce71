package unnamed;

import org.json.JSONObject;

/**
 * The scan service's status as the server's config sets it: its token and whether it is enabled.
 * Each config is saved (through PrefsCache, under the class's name) and told to the listeners.
 */
public class ScanManager implements StatusProvider {
    public final EventHub events = new EventHub();
    public Status status = new Status(null, false);

    public String getToken() {
        return status.token;
    }

    public EventHub getEvents() {
        return events;
    }

    @Override
    public Status getStatus(boolean saved) {
        if (!saved) return status;
        // The simple class name keys the prefs, so ReportManager saves apart from ScanManager.
        String name = getClass().getSimpleName();
        // With nothing saved yet, the token is null and the service disabled.
        return new Status(PrefsCache.getString(PrefsCache.TAG, name + "_TOKEN", null),
                PrefsCache.getBoolean(PrefsCache.TAG, name + "_ENABLED", false));
    }

    public void applyConfig(JSONObject config) {
        // A JSON null or missing token stays null, not the text "null"; a missing enabled is
        // false.
        status = new Status(config.isNull("token") ? null : config.optString("token"), config.optBoolean("enabled"));
        String name = getClass().getSimpleName();
        PrefsCache.put(PrefsCache.TAG, name + "_TOKEN", status.token);
        PrefsCache.putBoolean(PrefsCache.TAG, name + "_ENABLED", status.enabled);
        // Listeners are told only after the new status is saved.
        events.notifyChanged(status);
    }
}
