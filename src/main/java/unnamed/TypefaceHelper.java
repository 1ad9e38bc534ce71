/*
 * Turns font resources into Typeface objects and caches them in one LRU cache keyed by package
 * name, resource id and style. createFromFontFamily picks the family entry closest to the
 * requested style by score. It loads that entry through createFromResourcesFontFile and reports
 * the outcome to the optional callback on the given handler. Loading copies the raw resource into
 * a temporary file in the cache directory, since Typeface.createFromFile reads from a file.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Loads font resources into typefaces, cached by package, id and style. */
public final class TypefaceHelper {
    /**
     * Holds at most 16 typefaces, evicting the least recently used entry first.
     */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(16);

    public static String createCacheKey(Resources resources, int id, int style) {
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    /** The family's font nearest the style (weight 700 for bold, else 400; italic when asked), loaded and cached under the family's id. */
    public static Typeface createFromFontFamily(Context context, FontFamilyEntry family, Resources resources, int id, int style,
                                                FontLoadCallback callback, Handler handler, boolean fromLayout) {
        FontFamilyEntry.Font best = null;
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        for (FontFamilyEntry.Font font : family.fonts) {
            // Strict less-than keeps the first font among fonts with equal scores.
            if (best == null || score(font, weight, italic) < score(best, weight, italic)) best = font;
        }
        Typeface typeface = best == null ? null : createFromResourcesFontFile(context, resources, best.resId, null, style);
        if (typeface != null) typefaceCache.put(createCacheKey(resources, id, style), typeface);
        if (callback != null) {
            if (typeface != null) callback.notifySuccess(typeface, handler);
            else callback.notifyFailure(-3, handler);
        }
        return typeface;
    }

    /**
     * Lower is closer: each full 100 of weight difference costs 2 and an italic mismatch costs 1.
     * For bold (700), a 400 italic font scores 300/100*2+1 = 7, while a 700 upright font scores 0.
     * Integer division ignores differences under 100.
     */
    public static int score(FontFamilyEntry.Font font, int weight, boolean italic) {
        return Math.abs(font.weight - weight) / 100 * 2 + (font.italic == italic ? 0 : 1);
    }

    /** The font file copied out of the resources and loaded; null when it cannot be read. */
    public static Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String file, int style) {
        File tmp = new File(context.getCacheDir(), ".font-" + android.os.Process.myPid() + "-" + id);
        try {
            InputStream in = resources.openRawResource(id);
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            } finally {
                out.close();
                in.close();
            }
            Typeface typeface = Typeface.create(Typeface.createFromFile(tmp), style);
            // This caches the typeface under the font file's own id; createFromFontFamily also
            // stores it under the family's id.
            typefaceCache.put(createCacheKey(resources, id, style), typeface);
            return typeface;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            // The temporary copy is deleted whether loading succeeded or failed.
            tmp.delete();
        }
    }
}
