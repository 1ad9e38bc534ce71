/*
 * Walks a font resource with the pull parser: it skips to the first start tag, checks it is
 * font-family, then collects font tags nested under that root until the root's own end tag.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** Reads a font-family resource: each font's id, weight (400 when not given) and italic style. */
public final class FontXmlParser {
    public static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** Null when the resource's root is not a font-family tag. */
    public static FontFamilyEntry parse(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;
        // Skips the prolog and any text before the root element; an empty document leaves type as
        // END_DOCUMENT, which returns null below.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG || !"font-family".equals(parser.getName())) {
            return null;
        }
        FontFamilyEntry family = new FontFamilyEntry();
        // Depth of the root; the loop stops only at an end tag at this same depth, so font tags
        // nested deeper inside still count.
        int depth = parser.getDepth();
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT && !(type == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (type == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                // A missing font attribute gives resId 0, and fontStyle 1 counts as italic while
                // any other value counts as normal.
                family.fonts.add(new FontFamilyEntry.Font(parser.getAttributeResourceValue(ANDROID, "font", 0),
                        parser.getAttributeIntValue(ANDROID, "fontWeight", 400),
                        parser.getAttributeIntValue(ANDROID, "fontStyle", 0) == 1));
            }
        }
        return family;
    }
}
