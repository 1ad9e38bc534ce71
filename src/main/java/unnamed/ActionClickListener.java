/*
 * Turns a dialog button click into starting the intent built from the stored request, after making
 * sure app context setup has run.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

public final class ActionClickListener implements DialogInterface.OnClickListener
{
	public final ActionRequest request;
	
	public ActionClickListener(ActionRequest actionRequest)
	{
		this.request = actionRequest;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = this.request.buildIntent();		
		AppContextProvider.ensureInitialized();
		
		MraidResponses.start(this.request.context, intent);
	}
}
