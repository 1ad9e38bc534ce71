package unnamed;

import com.freemobilesecurity.antivirus.R;

/** The styleable attribute sets the custom layouts read. */
public class StyleableAttrs {
    // generateY, interval, landDuration (attrs.xml), read by SpiralMoveAppLayout at indexes 0..2
    public static final int[] SnowLayout = R.styleable.SnowLayout;
}
