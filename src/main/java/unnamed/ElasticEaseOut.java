package unnamed;

public class ElasticEaseOut extends Easing {
    @Override
    public Float evaluate(float t, float b, float c, float d) {
        // Returns exactly b at t=0 and b+c at t=d.
        if (t == 0f) {
            return b;
        } else if ((t /= d) == 1f) {
            return (b + c);
        }
        // Period is 30% of d.
        float p = d * .3f;
        return (c * (float) Math.pow(2.f, -10.f * t) * (float) Math.sin((t * d - p / 4.f) * (2.f * (float) Math.PI) / p) + c + b);

    }
}
