package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import java.util.ArrayList;

/**
 * Draws the arc, then redraws it once for each edge detail, clipped to an oval so that only a band
 * at the inner or outer edge takes the detail colour.
 */
public class EdgeDetailRenderer extends ArcRenderer
{
   public EdgeDetailRenderer(DecoSeriesItem item, int arcIndex, int rotateCount)
   {
      super(item, arcIndex, rotateCount);
   }

   @Override
   public boolean draw(Canvas canvas, RectF rangeMapRect)
   {
      /**
       * ---------------------------------------------------------------------------------------
       * Draw main ARC
       * ---------------------------------------------------------------------------------------
       */
      if(super.draw(canvas, rangeMapRect))
      {
         return true;
      }

      drawArc(canvas);

      /**
       * ---------------------------------------------------------------------------------------
       * Draw Edge Detail
       * ---------------------------------------------------------------------------------------
       */
      ArrayList<EdgeDetailInfo> edgeDetailList = seriesItem.getEdgeDetails();
      if (edgeDetailList != null)
      {
         for (EdgeDetailInfo edgeDetail : edgeDetailList)
         {
            boolean isInner = (edgeDetail.getPosition() == EdgeDetailInfo.EdgePosition.EDGE_INNER);

            /**
             * Build the clip path once from the arc bounds
             */
            if (edgeDetail.clipPath == null)
            {
               /**
                * Edge thickness measured from the middle of the line width
                */
               float edgeThickness = (edgeDetail.getRatio() - 0.5f) * seriesItem.settings.thickness;

               if (isInner)
               {
                  /**
                   * Inner Edge - using 1/2 ARC thickness as basis
                   */
                  edgeThickness = -(edgeThickness);
               }

               Path path = new Path();
               RectF rf = new RectF(arcBounds);
               rf.inset(edgeThickness, edgeThickness);
               path.addOval(rf, Path.Direction.CW);

               edgeDetail.setClipPath(path);
            }

            // Inner edges intersect the clip, outer edges subtract it
            Region.Op operation = isInner ? Region.Op.INTERSECT : Region.Op.DIFFERENCE;

            // Commit the Edge clipping. For the main arc just draw the arc and Canvas will automatically draw it based on
            // the edge detail bounds
            canvas.save();

            try
            {
               canvas.clipPath(edgeDetail.clipPath, operation);
            }
            catch (UnsupportedOperationException e)
            {
               Log.w(TAG,
                     "clipPath unavailable on API 11 - 17 without disabling hardware acceleration. (EdgeDetail functionality requires clipPath). Call DecoView.enableCompatibilityMode() to enable");

               // Restore Canvas - remove the 'bad' clip
               canvas.restore();
               continue;
            }

            /**
             * Change the paint color and then draw the arc - paint will be clipped automatically
             */
            int colourOrg = paint.getColor();
            paint.setColor(edgeDetail.getColor());

            drawArc(canvas);

            // Return back to original color
            paint.setColor(colourOrg);

            // Clear the clip
            canvas.restore();
         }
      }

      return true;
   }

   public void drawArc(Canvas canvas)
   {
      // A zero sweep draws nothing, so the call is skipped.
      if (sweepAngle == 0)
      {
         return;
      }

      canvas.drawArc(arcBounds,
                     startAngle,
                     sweepAngle,
                     false,
                     paint);
   }
}
