/*
 * Cancels a pending JavaScript prompt result when its dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class PromptCancelListener
  implements DialogInterface.OnCancelListener {
   public final JsPromptResult promptResult;
 
   public PromptCancelListener(JsPromptResult result)
  {
     this.promptResult = result;
   }
 
   @Override
   public final void onCancel(DialogInterface dialog)
  {
     // Resolves the prompt as cancelled so the page's prompt call gets a response.
     this.promptResult.cancel();
   }
 }
