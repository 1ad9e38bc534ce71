/*
 * Exponential ease-out curve that starts fast and slows toward the end value.
 */
package unnamed;

public class EaseOutEvaluator extends Easing {

    @Override
    public Float evaluate(float t, float b, float c, float d) {
        // The t == d branch returns exactly b + c, because the formula alone only reaches b + c·(1
        // − 2^−10), about 99.9% of c, when t equals d.
        return (t == d) ? b + c : c * (-(float) Math.pow(2, -10 * t / d) + 1) + b;
    }
}
