package unnamed;

/**
 * An easing curve: the value at time t of a change c from b over duration d. evaluate is the entry
 * point; each curve overrides it or one of the forms it falls through to (ease, interpolate,
 * easeInOutQuad), and a curve that overrides none is linear.
 */
public abstract class Easing {
    public Float evaluate(float t, float b, float c, float d) {
        return ease(t, b, c, d);
    }

    public Float ease(float t, float b, float c, float d) {
        return interpolate(t, b, c, d);
    }

    public Float interpolate(float t, float b, float c, float d) {
        return easeInOutQuad(t, b, c, d);
    }

    /**
     * Linear: t=5, b=0, c=100, d=10 gives 50, and t=d gives b+c.
     */
    public Float easeInOutQuad(float t, float b, float c, float d) {
        return c * t / d + b;
    }
}
