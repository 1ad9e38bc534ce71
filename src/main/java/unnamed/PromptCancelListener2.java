/*
 * Dialog click handler that cancels a pending JavaScript prompt result, so the page's prompt()
 * call receives null.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class PromptCancelListener2 implements DialogInterface.OnClickListener
{
	// Instance Variables
	public final JsPromptResult result;
	
	// Constructor
	public PromptCancelListener2(JsPromptResult result) 
	{
		this.result = result;
	}
	
	// Instance Methods
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) 
	{
		this.result.cancel();
	}
}
