/*
 * A FrameLayout that reads a landing duration from styled attributes and moves a drawable when
 * asked. startMove stores the drawable, then posts a SnowDropTask built with this layout to the
 * layout's Handler. The task can therefore reach drawable, landDuration, random and spiralIndex.
 * randomLeftPoint and randomTopPoint give random start points on the left and top edges.
 */
package com.dalrotor.ui.activity.effects;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Random;

import unnamed.SnowDropTask;
import unnamed.StyleableAttrs;

public class SpiralMoveAppLayout extends FrameLayout {
    public Drawable drawable;
    public int landDuration;
    public Random random = new Random();
    public int spiralIndex = 0;
    public Handler handler = new Handler();
    /**
     * Built once during field initialisation, so every startMove posts this same instance.
     */
    public Runnable moveRunnable = new SnowDropTask(this);


    public SpiralMoveAppLayout(Context context) {
        this(context, null);
    }

    /**
     * The y range is 0 to height minus bWidth minus 1, which keeps an item of size bWidth inside
     * the layout. For example, height 500 and bWidth 100 give 0 to 399. If bWidth is at least the
     * height, nextInt throws.
     */
    public final PointF randomLeftPoint(int bWidth) {
        int y = random.nextInt(getHeight() - bWidth);
        return new PointF(0, y);
    }

    public final PointF randomTopPoint(int bWidth) {
        int x = random.nextInt(getWidth() - bWidth);
        return new PointF(x, 0);
    }

    public void setDrawables(ArrayList<Drawable> drawables) {
    }

    public void setGenerateY(int y) {
    }

    public void setInterval(int interval) {
    }

    public void setLandDuration(int duration) {
        this.landDuration = duration;
    }

    public SpiralMoveAppLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpiralMoveAppLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0 to 2 follow the order of StyleableAttrs.SnowLayout. Only index 2 is kept, and
        // it defaults to 2000.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.SnowLayout,  0, 0);
        try {
            array.getInteger(0,0);
            array.getInteger(1,400);
            landDuration = array.getInteger(2,2000);
        } finally {
            // recycle sits in finally, so the TypedArray is returned even if a read throws.
            array.recycle();
        }
    }

    public void startMove(Drawable drawable) {
        // The drawable is set before posting because the posted task runs later and reads this
        // field.
        this.drawable = drawable;
        handler.post(moveRunnable);
    }
}
