/*
 * Forwards activity lifecycle events to ActivityTracker. When an activity resumes with
 * inForeground set or an active pending item, it starts a new session: it generates a session ID
 * and start time, flushes pending work, and syncs the session store, tracker and user state.
 * Pausing the tracked activity clears it from the tracker before handlePaused runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) 
	{
		ActivityTracker.handleCreated();
	}
	
	@Override
	public void onActivityDestroyed(Activity activity)
	{
		ActivityTracker.handleDestroyed(activity);
	}
	
	@Override
	public void onActivityPaused(Activity activity) 
	{
		// Pauses of activities other than the tracked one leave currentActivity untouched.
		if (activity == ActivityTracker.currentActivity) 
		{
			ActivityTracker.currentActivity = null;
			ActivityTracker.handlePaused();
		}
		
		ActivityTracker.stopTimer();
	}

	@Override
	public void onActivityResumed(Activity activity) 
	{
		ActivityTracker.currentActivity = activity;
		if (ActivityTracker.listener != null) 
		{
			ActivityTracker.listener.onResume(ActivityTracker.currentActivity);
		}

		ActivityTracker.stopTimer();
		
		boolean hasPending = (ActivityTracker.holder.pending != null) && ActivityTracker.Pending.isActive(ActivityTracker.holder.pending);       
		// Clearing inForeground and the pending flag first means the next resume without them
		// takes the else branch, which only cancels queued handler work.
		if (hasPending || ActivityTracker.inForeground) 
		{
			ActivityTracker.inForeground = false;
			if (ActivityTracker.holder.pending != null) ActivityTracker.holder.pending.flag = false;
	
			Analytics.sessionActive = true;
			Cache.load();
			Analytics.lastResumeTime = SystemClock.elapsedRealtime();
			
			Analytics.sessionId = Analytics.generateSessionId();
			Analytics.setSessionStart(System.currentTimeMillis());
			
			Analytics.flushPending();
			if (Analytics.pendingTask != null) Analytics.pendingTask.run();
	
			SessionStore.start(Analytics.appContext);
			Analytics.getTracker(Analytics.appContext).sync();
	
			// The timer starts only if one exists and Analytics reports ready.
			if ((Analytics.timer != null) && Analytics.isReady()) Analytics.timer.start();
	
			UserState.sync(Analytics.appContext);
		}
		else ActivityTracker.holder.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
	
	@Override
	public void onActivityStarted(Activity activity) 
	{
		ActivityTracker.handleStarted();
	}
	
	@Override
	public void onActivityStopped(Activity activity) 
	{
		ActivityTracker.handleStopped(activity);    
	}
}
