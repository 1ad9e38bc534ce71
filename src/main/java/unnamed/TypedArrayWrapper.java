/*
 * Wraps a TypedArray together with the Context it came from. Plain values pass straight to the
 * array, while drawables, color state lists and fonts are resolved through their resource IDs
 * where one exists. The static obtain methods build the wrapper from
 * Context.obtainStyledAttributes. getFont resolves the font resource to its file path. It then
 * returns a cached typeface, parses a font-family XML, or loads a single font file, and reports
 * the result through an optional FontLoadCallback.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class TypedArrayWrapper
{
	public final Context context;
	public final TypedArray typedArray;

	public TypedArrayWrapper(Context context, TypedArray typedArray)
	{
		this.context = context;
		this.typedArray = typedArray;
	}

        /**
         * defStyleAttr and defStyleRes supply the theme attribute and the style resource used when
         * the AttributeSet does not set a value.
         */
        public static TypedArrayWrapper obtainWithStyle(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
            return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
        }

        public static TypedArrayWrapper obtain(Context context, AttributeSet set, int[] attrs) {
            return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs));
        }

        /**
         * Reads the attributes from the style resource resId rather than from layout attributes.
         */
        public static TypedArrayWrapper obtainFromResource(Context context, int resId, int[] attrs) {
            return new TypedArrayWrapper(context, context.obtainStyledAttributes(resId, attrs));
        }

        /**
         * Returns null when the index has no value or holds no resource ID, such as an inline
         * literal. Otherwise loads the drawable through CompatResources.
         */
        public Drawable getDrawableFromResource(int index) {
            Drawable drawable = null;
            if (this.typedArray.hasValue(index)) {
                int resourceId = this.typedArray.getResourceId(index, 0);
                if (resourceId != 0) {
                    drawable = CompatResources.getDrawable(this.context, resourceId);
                }
            }
            return drawable;
        }

        /**
         * Prefers CompatResources when the index holds a resource ID. With no value, or an ID of
         * 0, it falls back to TypedArray.getDrawable.
         */
        public Drawable getDrawable(int index) {
            Drawable drawable;
            if (!this.typedArray.hasValue(index)) {
                drawable = this.typedArray.getDrawable(index);
            } else {
                int resourceId = this.typedArray.getResourceId(index, 0);
                if (resourceId == 0) {
                    drawable = this.typedArray.getDrawable(index);
                } else {
                    drawable = CompatResources.getDrawable(this.context, resourceId);
                }
            }
            return drawable;
        }

	/**
	 * These pass straight to the wrapped TypedArray. Each default applies when the attribute is
	 * absent.
	 */
	public CharSequence getText(int index){return typedArray.getText (index);}
	public boolean getBoolean(int index, boolean defValue){return typedArray.getBoolean(index, defValue);}
	public int getInt(int index, int defValue){return typedArray.getInt(index, defValue);}
	public float getFloat(int index, float defValue){return typedArray.getFloat(index, defValue);}
	public int getDimensionPixelSize(int index, int defValue){return typedArray.getDimensionPixelSize(index, defValue);}
	public int getDimensionPixelOffset(int index, int defValue){return typedArray.getDimensionPixelOffset(index, defValue);}
	public int getResourceId(int index, int defValue){return typedArray.getResourceId(index, defValue);}
	public int getColor(int index, int defValue){return typedArray.getColor(index, defValue);}
	public int getLayoutDimension(int index, int defValue){return typedArray.getLayoutDimension(index, defValue);}
	public boolean hasValue(int index){return typedArray.hasValue(index);}

        /**
         * Tries CompatResources by resource ID first. If there is no ID or that lookup returns
         * null, it falls back to the TypedArray's own color state list.
         */
        public android.content.res.ColorStateList getColorStateList(int index) {
            android.content.res.ColorStateList colorStateList = null;
            if (this.typedArray.hasValue(index)) {
                int resourceId = this.typedArray.getResourceId(index, 0);
                if (resourceId != 0) {
                    colorStateList = CompatResources.getColorStateList(this.context, resourceId);
                }
            }
            if (colorStateList == null) {
                colorStateList = this.typedArray.getColorStateList(index);
            }
            return colorStateList;
        }

    /**
     * Returns null at once when the index holds no resource ID or the context is restricted,
     * whether or not a callback is given.
     */
    public Typeface getFont(int index, int style, FontLoadCallback resourceCallback) {
        int id = typedArray.getResourceId(index, 0);
        if (id == 0) {
            return null;
        }
        Typeface typeface = null;
        // A scratch TypedValue created on first use and reused by later calls.
        if (this.tempValue == null) {
            this.tempValue = new TypedValue();
        }
        Context context = this.context;
        TypedValue value = this.tempValue;
        if (context.isRestricted()) {
            return null;
        }
        Resources resources = context.getResources();
        // With resolveRefs set to true, value.string holds the final file path of the font
        // resource.
        resources.getValue(id, value, true);
        // A resource without a string value, such as a color, throws NotFoundException naming the
        // resource and its hex ID.
        if (value.string == null) {
            throw new Resources.NotFoundException(new StringBuilder().append("Resource \"").append(resources.getResourceName(id)).append("\" (").append(Integer.toHexString(id)).append(") is not a Font: ").append(value).toString());
        }
        String file = value.string.toString();
        // A path outside "res/" reports failure code -3 to the callback and leaves typeface null.
        if (!file.startsWith("res/")) {
            if (resourceCallback != null) {
                resourceCallback.notifyFailure(-3, null);
            }
        } else {
            // The cache key combines resources, id and style, so the same font in another style is
            // loaded separately.
            Typeface cached = TypefaceHelper.typefaceCache.get(TypefaceHelper.createCacheKey(resources, id, style));
            if (cached != null) {
                if (resourceCallback != null) {
                    resourceCallback.notifySuccess(cached, null);
                }
                typeface = cached;
            } else {
                try {
                    // Lowercasing makes the ".xml" check case-insensitive. XML is parsed as a font
                    // family, and any other file is loaded as a single font.
                    if (file.toLowerCase().endsWith(".xml")) {
                        FontFamilyEntry families = FontXmlParser.parse(resources.getXml(id), resources);
                        if (families == null) {
                            Log.e("ResourcesCompat", "Failed to find font-family tag");
                            if (resourceCallback != null) {
                                resourceCallback.notifyFailure(-3, null);
                            }
                        } else {
                            // In this branch the callback goes to createFromFontFamily instead of
                            // being notified here.
                            typeface = TypefaceHelper.createFromFontFamily(context, families, resources, id, style, resourceCallback, null, true);
                        }
                    } else {
                        typeface = TypefaceHelper.createFromResourcesFontFile(context, resources, id, file, style);
                        if (resourceCallback != null) {
                            if (typeface != null) {
                                resourceCallback.notifySuccess(typeface, null);
                            } else {
                                resourceCallback.notifyFailure(-3, null);
                            }
                        }
                    }
                } catch (XmlPullParserException e) {
                    // Parse and read errors are logged and reported to the callback as -3 instead
                    // of being thrown.
                    Log.e("ResourcesCompat", "Failed to parse xml resource " + file, e);
                    if (resourceCallback != null) {
                        resourceCallback.notifyFailure(-3, null);
                    }
                } catch (IOException e) {
                    Log.e("ResourcesCompat", "Failed to read xml resource " + file, e);
                    if (resourceCallback != null) {
                        resourceCallback.notifyFailure(-3, null);
                    }
                }
            }
        }

        // With no callback, any failure above, such as a non-"res/" path or a missing family tag,
        // becomes a NotFoundException. With a callback, the method returns null instead.
        if (typeface == null && resourceCallback == null) {
            throw new Resources.NotFoundException("Font resource ID #0x" + Integer.toHexString(id) + " could not be retrieved.");
        }

        return typeface;
    }

    public TypedValue tempValue;
}
