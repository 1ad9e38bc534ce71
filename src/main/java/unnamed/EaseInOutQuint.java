/*
 * A quintic ease-in/out curve that speeds up over the first half of duration and slows down over
 * the second.
 */
package unnamed;

public class EaseInOutQuint extends Easing {
    ///////////////////////////////////////////////////
    // Public Methods
    ///////////////////////////////////////////////////

    /**
     * Ease a value using Quint in/out
     */
    @Override
    public Float ease(float currentTime, float startValue, float changeValue, float duration) {
        // Rescales time to half-durations, so t runs over 0..2. Duration 10 and currentTime 2.5
        // give t=0.5 and startValue + changeValue/2 * 0.03125.
        if ((currentTime = currentTime / (duration / 2)) < 1) {
            return changeValue / 2 * currentTime * currentTime * currentTime * currentTime * currentTime + startValue;
        }
        return changeValue / 2 * ((currentTime -= 2) * currentTime * currentTime * currentTime * currentTime + 2) + startValue;
    }
}
