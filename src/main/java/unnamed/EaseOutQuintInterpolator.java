package unnamed;

/** Describes an interpolator with an easing out Quint function. */
public class EaseOutQuintInterpolator extends Easing {

  @Override
  public Float interpolate(float time, float start, float change, float duration) {
    time = time / duration - 1;
    return change * (time * time * time * time * time + 1) + start;
  }
}
