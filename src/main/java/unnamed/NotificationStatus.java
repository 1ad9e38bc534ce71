/*
 * Holds whether notifications are enabled. It saves the value to preferences and notifies
 * changeObservable observers when refresh reads a different value from the device state.
 */
package unnamed;

import org.json.JSONObject;

public class NotificationStatus implements Cloneable
{
	public boolean enabled;
	public ObserverNotifier<Object, NotificationStatus> changeObservable = new ObserverNotifier<Object, NotificationStatus>("changed", false);
	
	public NotificationStatus(boolean restoreSaved) 
	{
		// Restoring reads the last saved value, defaulting to false; otherwise the current device
		// value is read through refresh.
		if (restoreSaved) this.enabled = PrefsCache.getBoolean(PrefsCache.TAG, "ONESIGNAL_ACCEPTED_NOTIFICATION_LAST", false);
		else this.refresh();
	}

	public void save() 
	{
		PrefsCache.putBoolean(PrefsCache.TAG, "ONESIGNAL_ACCEPTED_NOTIFICATION_LAST", this.enabled);
	}
	
	public void refresh() 
	{
		boolean newValue = DeviceState.areNotificationsEnabled();
		boolean changed = (this.enabled != newValue);
		this.enabled = newValue;

		if (changed) this.changeObservable.notifyObservers(this);
	}
	
	public JSONObject toJson() 
	{
		JSONObject json = new JSONObject();
		try 
		{
			// A serialization failure yields an empty object rather than an exception.
			json.put("enabled", this.enabled);
		}
		catch (Throwable t) 
		{
			t.printStackTrace();    
		}
		return json;
	}

	@Override
	public Object clone() 
	{
		try 
		{
			// Object.clone makes a shallow copy, so the clone shares the same changeObservable.
			return (super.clone());
		}
		catch (Throwable ignore) 
		{
			return (null);    
		}
	}

	@Override
	public String toString() 
	{
		JSONObject obj = this.toJson();
		return (obj.toString());
	}
}
