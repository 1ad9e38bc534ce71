/*
 * A FrameLayout that keeps a random source and a generation height, and derives start points on a
 * horizontal line at that height.
 */
package com.dalrotor.ui.activity.effects;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import java.util.Random;

public class SnowLayout extends FrameLayout {
    public Random random;
    public int generateY;

    /**
     * Picks x from 0 to width minus 1 at the fixed generateY height. A zero width, as before
     * layout, makes nextInt throw.
     */
    private PointF getStartPoint() {
        int x = random.nextInt(getWidth());
        return new PointF(x, generateY);

    }

    public void setDrawables(Drawable[] drawables) {
    }

    public void setInterval(int interval) {
    }

    public void setLandDuration(int duration) {
    }

    public void setGenerateY(int y) {
        this.generateY = y;
    }

    protected SnowLayout() {
        super(null);
    }
}
