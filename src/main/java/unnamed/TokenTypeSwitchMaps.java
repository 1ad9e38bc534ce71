package unnamed;

/** Maps token constants to the case indices used by switch statements. */
public final class TokenTypeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$JsonTokenType = new int[JsonTokenType.values().length];
    public static final int[] $SwitchMap$unnamed$ParserToken;

    static {
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.END_ARRAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.BEGIN_OBJECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.END_OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.NUMBER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JsonTokenType[JsonTokenType.NAME.ordinal()] = 9;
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
