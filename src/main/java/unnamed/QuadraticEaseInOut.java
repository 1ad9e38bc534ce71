/*
 * Quadratic ease-in-out: at t = d/2, with b = 0 and c = 10, the result is 5.
 */
package unnamed;

public class QuadraticEaseInOut extends Easing
{
	@Override
	public Float easeInOutQuad(float t, final float b, final float c, final float d) 
	{
		if ((t /= d / 2.0f) < 1) return (c / 2.0f * t * t + b);
		
		return (-c / 2.0f * ((--t) * (t - 2) - 1) + b); 
	}
}
