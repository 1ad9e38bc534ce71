/*
 * Zero-argument factory that builds a new anti-aliased Paint on each invoke. SnowfallView passes
 * the shared instance to AppScanner.lazy, so each flake builds its own paint.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

public final class PaintFactory extends FunctionBase implements ValueInitializer {
   public static final PaintFactory instance = new PaintFactory();

   public PaintFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      // Flakes draw as solid white fills.
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.WHITE);
      paint.setStyle(Paint.Style.FILL);
      return paint;
   }
}
