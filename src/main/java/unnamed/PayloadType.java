package unnamed;

/** What kind of payload a KeyedPayload holds. */
public enum PayloadType {
}
