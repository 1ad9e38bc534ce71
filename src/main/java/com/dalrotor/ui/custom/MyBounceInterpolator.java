/*
 * A damped-cosine interpolator that overshoots and settles at 1, giving a bounce effect.
 */
package com.dalrotor.ui.custom;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    public double mAmplitude  = 1;
    public double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency){
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time){
        // Computes 1 - e^(-t/amplitude)·cos(frequency·t). At t=0 it gives 0. With amplitude 1, the
        // swing around 1 decays by a factor of e for each unit of t.
        return (float)(-1 * Math.pow(Math.E, -time/ mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
