/*
 * Registers with Amazon Device Messaging on a background thread and reports the registration ID to
 * the listener, which must be an Analytics.RegistrationHandler. If no ID has arrived after a
 * 30-second wait, it reports null instead. notifyRegistered is the path for an ID that arrives
 * later.
 */
package unnamed;

import android.content.Context;

import com.amazon.device.messaging.ADM;

 public class AdmPushRegistrar implements AdLoader
 {
	   /**
	    * Static, so the listener from the most recent load call receives any later
	    * notifyRegistered result.
	    */
	   public static LoadListener callback;
	   public static boolean received;
	   
	   @Override
	   public void load(final Context context, final String who, final LoadListener listener)
	   {
		   callback = listener;
		   new Thread(new Runnable() 
		   {
			    @Override
			    public void run() 
			    {
			    	ADM adm = new ADM(context);
			    	String token = adm.getRegistrationId();
			    	
			    	if (token == null) 
			    	{
			    		// With no existing ID, registration runs asynchronously; unless
			    		// notifyRegistered sets received during the wait below, the timeout
			    		// reports null.
			    		adm.startRegister();
			    	} 
			    	else 
			    	{
			    		Analytics.log(Analytics.LogLevel.DEBUG, "ADM Already registered with ID:" + token, null);
			    		AdmPushRegistrar.received = true;
			    		((Analytics.RegistrationHandler)listener).onRegistered(token, 1);
			    	}

			    	try 
			    	{
			    		 Thread.sleep(30000);
			    	}
			    	catch (InterruptedException e) {}
					
			    	if (!AdmPushRegistrar.received)
					{
			    		Analytics.log(Analytics.LogLevel.ERROR, "com.onesignal.ADMMessageHandler timed out, please check that your have the receiver, service, and your package name matches(NOTE: Case Sensitive) per the OneSignal instructions.", null);
			    		AdmPushRegistrar.notifyRegistered(null);
					}
			    }
			  }).start();
	   }
	  
	   public static void notifyRegistered(String registrationId)
	   {			  
		   // Calls made before any load has stored a callback are dropped.
		   if (AdmPushRegistrar.callback == null) return;
			   
		   AdmPushRegistrar.received = true;
		   ((Analytics.RegistrationHandler)AdmPushRegistrar.callback).onRegistered(registrationId, 1);		  
	   }
	    
}
