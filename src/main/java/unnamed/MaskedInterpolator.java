/*
 * Linear interpolation between two ints, gated by a bit mask against flags.
 */
package unnamed;

public class MaskedInterpolator
{
	public final int start;     
	public final int end;  
	public int current;
	public int flags;          
	
	public MaskedInterpolator(int start, int end) 
	{
		this.start = start;
		this.end = end;
		this.current = start;
		this.flags = 0x0F;
	}

	public final int interpolate(final int mask, int start, int end, float pos) 
	{
		// With flags 0x0F, mask 0x10 returns start; mask 0x01 with start 10, end 20 and pos 0.5
		// gives 15.
		if ((mask & this.flags) == 0x00) return start;
		
		return (start + (int)((end - start) * pos));
	}
}
