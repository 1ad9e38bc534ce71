/*
 * Builds two lookup tables when the class loads; they turn enum ordinals into small case numbers
 * starting at 1. Each table is sized to its enum's constant count, so every ordinal indexes in
 * range, and constants that are not listed keep 0.
 */
package unnamed;

/** Maps token constants to the case indices used by switch statements. */
public final class TokenTypeSwitchMaps {
    public static final int[] jsonTokenTypeMap = new int[JsonTokenType.values().length];
    public static final int[] parserTokenMap;

    static {
        // Each store sits in its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError but leaves the other entries set. For example, BEGIN_OBJECT's ordinal
        // still maps to 3.
        try {
            jsonTokenTypeMap[JsonTokenType.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokenTypeMap[JsonTokenType.END_ARRAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokenTypeMap[JsonTokenType.BEGIN_OBJECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokenTypeMap[JsonTokenType.END_OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokenTypeMap[JsonTokenType.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokenTypeMap[JsonTokenType.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokenTypeMap[JsonTokenType.STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokenTypeMap[JsonTokenType.NUMBER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokenTypeMap[JsonTokenType.NAME.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        parserTokenMap = new int[ParserToken.values().length];
        try {
            parserTokenMap[ParserToken.START_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            parserTokenMap[ParserToken.START_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
