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
      // Flag 1 is Paint.ANTI_ALIAS_FLAG. Flakes draw as solid white fills.
      Paint paint = new Paint(1);
      paint.setColor(Color.rgb(255, 255, 255));
      paint.setStyle(Paint.Style.FILL);
      return paint;
   }
}
