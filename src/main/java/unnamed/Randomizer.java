package unnamed;

import java.util.Random;

/** The random values a snowflake is reset from. */
public final class Randomizer {
    public final Random random = new Random();

    public Random getRandom() {
        return random;
    }

    /** A double from 0 up to (not including) max. */
    public double randomUpTo(int max) {
        return random.nextDouble() * max;
    }

    /** An int from min to max inclusive: evenly spread, or gaussian around the middle and clipped to the range. */
    public int randomInt(int min, int max, boolean gaussian) {
        // Inclusive range: min 2 and max 5 give nextInt(4), so 2 to 5.
        if (!gaussian) return min + random.nextInt(max - min + 1);
        // Six deviations span the range: for 0 to 60 the mean is 30 and the deviation 10.
        long value = Math.round((min + max) / 2.0 + random.nextGaussian() * (max - min) / 6.0);
        // Draws beyond three deviations are clipped to min or max.
        return (int) Math.max(min, Math.min(max, value));
    }
}
