/*
 * What FontXmlParser builds: one Font per font tag, in document order, holding its resource id,
 * weight and italic flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The fonts a font-family resource lists. */
public final class FontFamilyEntry {
    public final List<Font> fonts = new ArrayList<Font>();

    public static final class Font {
        /**
         * 0 when the tag has no font attribute.
         */
        public final int resId;
        public final int weight;
        public final boolean italic;

        public Font(int resId, int weight, boolean italic) {
            this.resId = resId;
            this.weight = weight;
            this.italic = italic;
        }
    }
}
