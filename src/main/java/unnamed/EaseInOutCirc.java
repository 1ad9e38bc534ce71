/*
 * Circular ease-in-out: returns begin at time 0, begin + change/2 at mid-duration and begin +
 * change at duration.
 */
package unnamed;

public class EaseInOutCirc extends Easing {
	@Override
	public Float ease(float time, float begin, float change, float duration) {
		float t = time / (duration / 2f);

		if (t < 1) {
			return -change / 2f * ((float) Math.sqrt(1 - t * t) - 1) + begin;
		}
		t -= 2;
		return change / 2f * ((float) Math.sqrt(1 - t * t) + 1) + begin;
	}
}
