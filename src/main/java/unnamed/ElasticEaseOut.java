package unnamed;

public class ElasticEaseOut extends Easing {
    @Override
    public Float evaluate(float v, float v1, float v2, float v3) {
        // Returns exactly v1 at v=0 and v1+v2 at v=v3.
        if (v == 0f) {
            return v1;
        } else if ((v /= v3) == 1f) {
            return (v1 + v2);
        }
        // Period is 30% of v3.
        float p = v3 * .3f;
        return (v2 * (float) Math.pow(2.f, -10.f * v) * (float) Math.sin((v * v3 - p / 4.f) * (2.f * (float) Math.PI) / p) + v2 + v1);

    }
}
