/*
 * Models one snowflake whose size, speed, drift angle, opacity and start position are drawn at
 * random within the bounds of a Params. reset re-rolls every property using a Randomizer and puts
 * the rolled opacity on a Paint. Both the Randomizer and the Paint are created lazily per instance
 * through the factory singletons. The constructor runs reset once through resetWithDefaults. Size
 * drives both the scaled bitmap and the speed, and the rolled angle splits that speed into offsetX
 * and offsetY.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SnowfallView {
   /**
    * Edge length in pixels, rolled within sizeMinInPx and sizeMaxInPx; also the scaled bitmap's
    * width and height.
    */
   public int size;
   public double positionY;
   /**
    * Horizontal and vertical components of the speed, split by the rolled angle.
    */
   public double offsetX;
   public double offsetY;
   /**
    * Stays null when Params carries no image.
    */
   public Bitmap scaledBitmap;
   public double positionX;
   /**
    * Holds 255 until the constructor's reset replaces it with a rolled value.
    */
   public int alpha;
   /**
    * Lazy holders build the Paint and the Randomizer on first access, one of each per instance.
    */
   public final LazyValue paintDelegate;
   public final LazyValue randomizerDelegate;
   @NotNull
   public final SnowfallView.Params params;

   public final Paint getPaint() {
      return (Paint) this.paintDelegate.getValue();
   }

   public final Randomizer getRandomizer() {
      return (Randomizer) this.randomizerDelegate.getValue();
   }

   /**
    * Default-argument bridge. Bit 0 of mask means the caller omitted positionYParam, so it becomes
    * null. A non-null marker is rejected.
    */
   public static void resetWithDefaults(SnowfallView view, Double positionYParam, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reset$snowfall_release");
      }

      // The constructor passes mask 1, so its reset always picks a random vertical start.
      if ((mask & 1) != 0) {
         positionYParam = null;
      }

      view.reset(positionYParam);
   }

   /**
    * Re-rolls every property. A null positionYParam also picks a random vertical start.
    */
   public final void reset(@Nullable Double positionYParam) {
      Randomizer randomizer = this.getRandomizer();
      this.size = randomizer.randomInt(params.sizeMinInPx, params.sizeMaxInPx, true);
      Bitmap bitmap = this.params.image;
      if (bitmap != null) {
         // The last argument turns off filtering, and the bitmap is rebuilt on every reset.
         this.scaledBitmap = Bitmap.createScaledBitmap(bitmap, this.size, this.size, false);
      }

      // bigger flakes fall faster
      float speedPercent = (float)(this.size - params.sizeMinInPx) / (params.sizeMaxInPx - params.sizeMinInPx);
      // Example: with sizes 10 to 30 px and speeds 2 to 8, size 20 gives speedPercent 0.5 and
      // speed 5, while size 10 gives speed 2.
      float speed = speedPercent * (params.speedMax - params.speedMin) + params.speedMin;
      double angle = randomizer.randomUpTo(params.angleMax);
      // When nextBoolean is false the angle turns negative, so offsetX comes out negative.
      double sign = !randomizer.getRandom().nextBoolean() ? -1 : 1;
      double radianAngle = angle * sign;
      radianAngle = Math.toRadians(radianAngle);
      this.offsetX = speed * Math.sin(radianAngle);
      // Example: speed 5 at 30 degrees gives offsetX 2.5 and offsetY about 4.33, and angle 0 gives
      // purely vertical motion.
      this.offsetY = speed * Math.cos(radianAngle);
      this.alpha = randomizer.randomInt(params.alphaMin, params.alphaMax, false);
      // The Paint belongs to this instance, so setting its alpha affects only this flake.
      this.getPaint().setAlpha(this.alpha);
      this.positionX = randomizer.randomUpTo(params.parentWidth);
      if (positionYParam != null) {
         // A caller-supplied start is used as-is, with no above-the-top shift.
         this.positionY = positionYParam;
      } else {
         this.positionY = randomizer.randomUpTo(params.parentHeight);
         if (!params.alreadyFalling) {
            // start above the visible area
            this.positionY = this.positionY - params.parentHeight - this.size;
         }
      }
   }

   /**
    * Params must be assigned before the reset call below, because reset reads it.
    */
   public SnowfallView(@NotNull SnowfallView.Params params) {
      this.params = params;
      this.alpha = 255;
      this.paintDelegate = AppScanner.lazy(PaintFactory.instance);
      this.randomizerDelegate = AppScanner.lazy(RandomizerFactory.instance);
      resetWithDefaults(this, null, 1, null);
   }

   public static final class Params {
      public final int parentWidth;
      public final int parentHeight;
      @Nullable
      public final Bitmap image;
      public final int alphaMin;
      public final int alphaMax;
      public final int angleMax;
      public final int sizeMinInPx;
      public final int sizeMaxInPx;
      public final int speedMin;
      public final int speedMax;
      public final boolean fadingEnabled;
      public final boolean alreadyFalling;

      public Params(int parentWidth, int parentHeight, @Nullable Bitmap image, int alphaMin, int alphaMax, int angleMax, int sizeMinInPx, int sizeMaxInPx, int speedMin, int speedMax, boolean fadingEnabled, boolean alreadyFalling) {
         this.parentWidth = parentWidth;
         this.parentHeight = parentHeight;
         this.image = image;
         this.alphaMin = alphaMin;
         this.alphaMax = alphaMax;
         this.angleMax = angleMax;
         this.sizeMinInPx = sizeMinInPx;
         this.sizeMaxInPx = sizeMaxInPx;
         this.speedMin = speedMin;
         this.speedMax = speedMax;
         this.fadingEnabled = fadingEnabled;
         this.alreadyFalling = alreadyFalling;
      }

      @Override
      public boolean equals(Object other) {
         // Equal when all twelve fields match; images compare with Bitmap.equals, or are both
         // null.
         if (this != other) {
            if (other instanceof SnowfallView.Params) {
               SnowfallView.Params otherParams = (SnowfallView.Params)other;
               if (this.parentWidth == otherParams.parentWidth && this.parentHeight == otherParams.parentHeight) {
                  Bitmap image = this.image;
                  Bitmap otherImage = otherParams.image;
                  if ((image == null ? otherImage == null : image.equals(otherImage)) && this.alphaMin == otherParams.alphaMin && this.alphaMax == otherParams.alphaMax && this.angleMax == otherParams.angleMax && this.sizeMinInPx == otherParams.sizeMinInPx && this.sizeMaxInPx == otherParams.sizeMaxInPx && this.speedMin == otherParams.speedMin && this.speedMax == otherParams.speedMax && this.fadingEnabled == otherParams.fadingEnabled && this.alreadyFalling == otherParams.alreadyFalling) {
                     return true;
                  }
               }
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         // Folds the same twelve fields with multiplier 31 to stay consistent with equals;
         // booleans add 1 or 0, and a null image adds 0.
         int result = this.parentWidth;
         result = result * 31 + this.parentHeight;
         result = result * 31 + (this.image != null ? this.image.hashCode() : 0);
         result = result * 31 + this.alphaMin;
         result = result * 31 + this.alphaMax;
         result = result * 31 + this.angleMax;
         result = result * 31 + this.sizeMinInPx;
         result = result * 31 + this.sizeMaxInPx;
         result = result * 31 + this.speedMin;
         result = result * 31 + this.speedMax;
         result = result * 31 + (this.fadingEnabled ? 1 : 0);
         result = result * 31 + (this.alreadyFalling ? 1 : 0);
         return result;
      }

      @Override
      public String toString() {
         return StringHelper.builderOf("Params(parentWidth=").append(this.parentWidth).append(", parentHeight=").append(this.parentHeight)
                 .append(", image=").append(this.image).append(", alphaMin=").append(this.alphaMin).append(", alphaMax=")
                 .append(this.alphaMax).append(", angleMax=").append(this.angleMax).append(", sizeMinInPx=")
                 .append(this.sizeMinInPx).append(", sizeMaxInPx=").append(this.sizeMaxInPx).append(", speedMin=")
                 .append(this.speedMin).append(", speedMax=").append(this.speedMax).append(", fadingEnabled=")
                 .append(this.fadingEnabled).append(", alreadyFalling=").append(this.alreadyFalling).append(")").toString();
      }
   }

   /**
    * Property references for paint and randomizer, in that order, registered with
    * ReflectionHolder.factory when the class loads.
    */
   public static final ReflectProperty[] delegatedProperties;

   static {
      PropertyRef paintProperty = new PropertyRef(ReflectionHolder.classOf(SnowfallView.class), "paint", "getPaint()Landroid/graphics/Paint;");
      ReflectionHolder.factory.registerProperty(paintProperty);
      PropertyRef randomizerProperty = new PropertyRef(ReflectionHolder.classOf(SnowfallView.class), "randomizer", "getRandomizer()Lcom/jetradarmobile/snowfall/Randomizer;");
      ReflectionHolder.factory.registerProperty(randomizerProperty);
      delegatedProperties = new ReflectProperty[]{paintProperty, randomizerProperty};
   }
}
