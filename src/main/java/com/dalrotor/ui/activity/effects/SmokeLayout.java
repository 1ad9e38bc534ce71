package com.dalrotor.ui.activity.effects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.SmokeAnimationTask;

/**
 * Shows its drawables as smoke puffs spread across the bottom that rise and fade, one step per
 * frame, each starting again from the bottom when it has risen through the layout.
 */
public class SmokeLayout extends FrameLayout {
    // Frames a puff takes to rise through the layout.
    public static final int RISE_FRAMES = 60;
    public Handler handler = new Handler();
    /**
     * At 40 ms a frame, a full RISE_FRAMES rise lasts 60 × 40 = 2400 ms.
     */
    public int frameDelay = 40;
    public int frame;
    public Runnable frameRunnable = new SmokeAnimationTask(this);

    public SmokeLayout(Context context) {
        super(context);
    }

    public SmokeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawables(Drawable[] drawables) {
        removeAllViews();
        for (Drawable drawable : drawables) {
            ImageView puff = new ImageView(getContext());
            puff.setImageDrawable(drawable);
            addView(puff, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Removing before posting keeps a single frame loop when drawables are set again.
        handler.removeCallbacks(frameRunnable);
        handler.post(frameRunnable);
    }

    // Moves every puff on by the given number of frames; the puffs are staggered along the rise.
    public static void advance(SmokeLayout layout, int frames) {
        layout.frame += frames;
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View puff = layout.getChildAt(i);
            // The offset i * 60 / count staggers the puffs evenly. With 3 puffs they are 0, 20 and
            // 40 frames along. At frame 50, puff 1 is at (50 + 20) % 60 = 10, a rise of 10/60.
            float rise = ((layout.frame + i * RISE_FRAMES / count) % RISE_FRAMES) / (float) RISE_FRAMES;
            // Puff i is centred in the i-th of count equal columns: with 3 puffs, at 1/6, 1/2 and
            // 5/6 of the free width.
            puff.setX((layout.getWidth() - puff.getWidth()) * (i + 0.5f) / count);
            // Rise 0 puts the puff at the bottom, fully opaque; near 1 it is at the top and almost
            // transparent.
            puff.setY((layout.getHeight() - puff.getHeight()) * (1 - rise));
            puff.setAlpha(1 - rise);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame loop, so no more frames are posted to a detached view.
        handler.removeCallbacks(frameRunnable);
        super.onDetachedFromWindow();
    }
}
