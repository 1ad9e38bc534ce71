package unnamed;

/** How a KeyedPayload's bytes are laid out. */
public enum PayloadMode {
}
