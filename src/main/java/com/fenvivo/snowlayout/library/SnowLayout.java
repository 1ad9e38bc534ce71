/*
 * Picks random points across the layout's width, with start points at the height set through
 * setGenerateY and end points at the bottom edge.
 */
package com.fenvivo.snowlayout.library;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import java.util.Random;

public class SnowLayout extends FrameLayout {
    protected SnowLayout() {
        super(null);

    }
    /**
     * random must be assigned first and the width must be above zero, since nextInt throws for a
     * bound of zero; x falls between 0 and width minus one.
     */
    private PointF getEndPoint() {
        float x = random.nextInt(getWidth());
        return new PointF(x, getHeight());
    }
    public Random random;

    public int startY;
    private PointF getStartPoint() {
        int x = random.nextInt(getWidth());
        return new PointF(x, startY);
    }

    public void setDrawables(Drawable[] drawables) {

    }

    public void setInterval(int i) {

    }

    public void setGenerateY(int startY) {
        this.startY = startY;
    }
}
