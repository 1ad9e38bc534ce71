/*
 * Index constants into the cs_CircularSeekBar attribute-id array: each cs_CircularSeekBar_* value
 * is the position of that attribute's id within the array, for reading values out of the
 * TypedArray that obtainStyledAttributes returns.
 */
package unnamed;

public final class CircularSeekBarStyleable {
	/**
	 * Indexes run 0 to 24 and cover all 25 ids in order, so adding an attribute means appending
	 * its id to the array and a matching index here.
	 */
	public static final int cs_CircularSeekBar_cs_circle_color = 0;

	public static final int cs_CircularSeekBar_cs_circle_fill = 1;

	public static final int cs_CircularSeekBar_cs_circle_progress_color = 2;

	public static final int cs_CircularSeekBar_cs_circle_stroke_width = 3;

	public static final int cs_CircularSeekBar_cs_circle_style = 4;

	public static final int cs_CircularSeekBar_cs_circle_x_radius = 5;

	public static final int cs_CircularSeekBar_cs_circle_y_radius = 6;

	public static final int cs_CircularSeekBar_cs_disable_pointer = 7;

	public static final int cs_CircularSeekBar_cs_end_angle = 8;

	public static final int cs_CircularSeekBar_cs_lock_enabled = 9;

	public static final int cs_CircularSeekBar_cs_maintain_equal_circle = 10;

	public static final int cs_CircularSeekBar_cs_max = 11;

	public static final int cs_CircularSeekBar_cs_move_outside_circle = 12;

	public static final int cs_CircularSeekBar_cs_negative_enabled = 13;

	public static final int cs_CircularSeekBar_cs_pointer_alpha_ontouch = 14;

	public static final int cs_CircularSeekBar_cs_pointer_angle = 15;

	public static final int cs_CircularSeekBar_cs_pointer_color = 16;

	public static final int cs_CircularSeekBar_cs_pointer_halo_border_width = 17;

	public static final int cs_CircularSeekBar_cs_pointer_halo_color = 18;

	public static final int cs_CircularSeekBar_cs_pointer_halo_color_ontouch = 19;

	public static final int cs_CircularSeekBar_cs_pointer_halo_width = 20;

	public static final int cs_CircularSeekBar_cs_pointer_stroke_width = 21;

	public static final int cs_CircularSeekBar_cs_progress = 22;

	public static final int cs_CircularSeekBar_cs_start_angle = 23;

	public static final int cs_CircularSeekBar_cs_use_custom_radii = 24;

	/**
	 * The ids must stay in this order, which matches the index constants, and in ascending value,
	 * as styleable id arrays are.
	 */
	public static final int[] cs_CircularSeekBar = new int[]{
			2130968766,
			2130968767,
			2130968768,
			2130968769,
			2130968770,
			2130968771,
			2130968772,
			2130968773,
			2130968774,
			2130968775,
			2130968776,
			2130968777,
			2130968778,
			2130968779,
			2130968780,
			2130968781,
			2130968782,
			2130968783,
			2130968784,
			2130968785,
			2130968786,
			2130968787,
			2130968788,
			2130968789,
			2130968790
	};
}
