package unnamed;

/** Tokens that open a structure in the parser's stream. */
public enum ParserToken {
    /**
     * The two tokens that open a structure: an array or an object.
     */
    START_ARRAY, START_OBJECT
}
