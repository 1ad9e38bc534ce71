package unnamed;

import android.util.JsonToken;

/** Maps token constants to the case indices used by switch statements. */
public final class TokenTypeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$JsonTokenType = new int[JsonToken.values().length];
    public static final int[] $SwitchMap$unnamed$ParserToken;

    static {
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.END_ARRAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.BEGIN_OBJECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.END_OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.NUMBER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonToken.NAME.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ParserToken = new int[ParserToken.values().length];
        try {
            $SwitchMap$unnamed$ParserToken[ParserToken.START_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ParserToken[ParserToken.START_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
