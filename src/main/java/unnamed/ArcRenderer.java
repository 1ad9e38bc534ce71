package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws one series of a DecoView chart as an arc, in the series' colour and line width. The arc
 * starts at startAngle (first the rotation given, in degrees) and spans sweepAngle, which is 0
 * until the series shows a value.
 */
public class ArcRenderer {
    public static final String TAG = "ArcRenderer";
    public final DecoSeriesItem seriesItem;
    // The ring's place among the chart's series.
    public final int arcIndex;
    public final int rotateCount;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public float startAngle;
    public float sweepAngle;

    public ArcRenderer(DecoSeriesItem item, int arcIndex, int rotateCount) {
        this.seriesItem = item;
        this.arcIndex = arcIndex;
        this.rotateCount = rotateCount;
        this.startAngle = rotateCount;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(item.settings.thickness);
        paint.setColor(item.settings.color);
    }

    /** Fits the arc in the rectangle with its line inside it; true when the series is hidden, so nothing is to be drawn. */
    public boolean draw(Canvas canvas, RectF rangeMapRect) {
        // A stroke is centred on its path, so insetting by half the width keeps the whole line
        // inside rangeMapRect. For example, thickness 20 in a 200-wide rectangle gives a 180-wide
        // arc path.
        float inset = seriesItem.settings.thickness / 2;
        arcBounds.set(rangeMapRect);
        arcBounds.inset(inset, inset);
        // Only the bounds are set here; the return value tells the caller whether to skip this
        // series.
        return !seriesItem.settings.visible;
    }
}
