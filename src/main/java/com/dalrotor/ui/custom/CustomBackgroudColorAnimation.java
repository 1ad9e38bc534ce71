/*
 * Animates a color change on a layout's background and, from Lollipop on, on the window's status
 * bar. The constructor prepares the window and one shared update listener. Each later
 * startAnimation or changeColorBackGround call builds a new ValueAnimator that pushes interpolated
 * colors through that listener. A static helper does a one-off background fade on any view.
 * Calling stop sets a flag that blocks all later animations, cuts the current animator off from
 * the views and puts the status bar back to the theme's dark primary color.
 */
package com.dalrotor.ui.custom;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.freemobilesecurity.antivirus.R;

public class CustomBackgroudColorAnimation {
    /**
     * Holds only the animator from the latest start; isRunning reports on this one.
     */
    public ValueAnimator colorAnimation;
    /**
     * Once true, startAnimation and changeColorBackGround do nothing. Nothing shown sets it back
     * to false.
     */
    public boolean isStop = false;
    public RelativeLayout mLayout;
    public TextView textView, textViewPrecent;
    public int colorFrom;
    public int colorTo;
    /**
     * Stays null below Lollipop, so the status bar is only colored where the platform supports it.
     */
    public Window window;
    public Activity context;
    public long duration = 5000;
    public ValueAnimator.AnimatorUpdateListener listenner;

    /**
     * Fades the given view's background from colorFrom to colorTo over duration milliseconds,
     * without touching any instance state.
     */
    public static void changeBackgroundLayoutUtils(Context context, final View mLayout,  final int colorFrom, int colorTo, int duration){
        // The animator is stored in a static field, so each call overwrites the reference left by
        // the one before.
        changeColornimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        changeColornimation.setDuration(duration);
        changeColornimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mLayout.setBackgroundColor((int) animator.getAnimatedValue());
            }
        });
        changeColornimation.start();
    }
    /**
     * Written only by changeBackgroundLayoutUtils; the field is shared by every caller of that
     * method.
     */
    public static ValueAnimator changeColornimation;

    public CustomBackgroudColorAnimation(Activity context, int colorFrom, int ColorTo, RelativeLayout mLayout) {
        this.colorFrom = colorFrom;
        this.colorTo = ColorTo;
        this.mLayout = mLayout;
        this.context = context;
        textView = (TextView) context.findViewById(R.id.text_per_cent);
        // Clearing translucent status and asking the window to draw system bar backgrounds is
        // needed for setStatusBarColor to have any visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = context.getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Built once and shared by every animator this object starts, so stop can detach it by
        // reference.
        listenner = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                CustomBackgroudColorAnimation.this.mLayout.setBackgroundColor((int) animator.getAnimatedValue());
                if (window != null) {
                    window.setStatusBarColor((int) animator.getAnimatedValue());
                }
            }
        };

    }

    /**
     * Returns false if no animation has been started yet.
     */
    public boolean isRunning() {
        return (colorAnimation != null) ? colorAnimation.isRunning() : false;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getColorFrom() {
        return colorFrom;
    }

    public void setColorFrom(int colorFrom) {
        this.colorFrom = colorFrom;
    }

    public int getColorTo() {
        return colorTo;
    }

    public void setColorTo(int colorTo) {
        this.colorTo = colorTo;
    }

    public void setColorFromTo(int colorFrom, int ColorTo) {
    }

    /**
     * Each call makes a fresh animator from the current colorFrom and colorTo for the current
     * duration.
     */
    public void startAnimation() {
        if (!isStop) {
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimation.setDuration(duration);
            colorAnimation.addUpdateListener(listenner);
            colorAnimation.start();
        }
    }

    /**
     * Chains fades. The last target becomes the new start. For example, after a fade from red to
     * green, passing blue fades green to blue.
     */
    public void changeColorBackGround(int color) {
        if (!isStop) {
            setColorFrom(getColorTo());
            setColorTo(color);
            // If the new color matches the current target, no animation starts. Passing green
            // again in the example above leaves the colors as they are.
            if (colorFrom != colorTo)
                startAnimation();
        }
    }

    public void stop() {
        isStop = true;
        if (colorAnimation != null) {
            // An animator that is still running keeps ticking but no longer changes the layout or
            // the status bar.
            colorAnimation.removeUpdateListener(listenner);
        }
        if (window != null) {
            window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

}
