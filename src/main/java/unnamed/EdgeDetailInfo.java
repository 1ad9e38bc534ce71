package unnamed;

import android.graphics.Path;

/** A band of another colour at the inner or outer edge of an arc; ratio is the band's share of the line width. */
public class EdgeDetailInfo {
    public enum EdgePosition { EDGE_INNER, EDGE_OUTER }

    public final EdgePosition position;
    public final int color;
    /**
     * Example: ratio 0.25 on a 20 px line gives a 5 px band.
     */
    public final float ratio;
    // Built once from the arc bounds by EdgeDetailRenderer.
    public Path clipPath;

    public EdgeDetailInfo(EdgePosition position, int color, float ratio) {
        this.position = position;
        this.color = color;
        this.ratio = ratio;
    }

    public EdgePosition getPosition() {
        return position;
    }

    public int getColor() {
        return color;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * null until set.
     */
    public void setClipPath(Path clipPath) {
        this.clipPath = clipPath;
    }
}
