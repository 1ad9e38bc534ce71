package unnamed;

/**
 * Value evaluator to calculate the animated transition between a starting and
 * ending value at a particular time.
 *
 * @param <T> the type of value to evaluate
 */
public interface ValueEvaluator<T> {

    /**
     * Calculates an animated value between {@code startValue} and {@code endValue}
     * at {@code fraction}.
     *
     * @param fraction the fraction of how much of the animation is complete
     * @param startValue the starting value
     * @param endValue the ending value
     * @return the animated transition value between the starting and ending values
     */
    T evaluate(float fraction, T startValue, T endValue);

}
