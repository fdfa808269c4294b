/*
 * Maps time t to 1 - e^(-t/amplitude)·cos(frequency·t), which is 0 at t = 0 and swings around 1
 * with shrinking swings, giving a bounce.
 */
package com.quarizo.losebellyfat;

import android.view.animation.Interpolator;

class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1.0;
    private double mFrequency = 10.0;

    MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) * Math.cos(mFrequency * time) + 1);

    }
}
