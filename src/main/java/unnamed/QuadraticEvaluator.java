/*
 * Quadratic easing: returns endValue scaled by the squared progress, offset by startValue.
 */
package unnamed;

public class QuadraticEvaluator extends Easing {

    @Override
    public Float evaluate(float fraction, float startValue, float endValue, float maxFraction) {
        float quadraticFraction = fraction / maxFraction;
        // At fraction 0.5 of max 1 with start 10 and end 100: 100×0.25+10 = 35; at full progress
        // it returns start plus end.
        return (endValue * quadraticFraction * quadraticFraction + startValue);
    }
}
