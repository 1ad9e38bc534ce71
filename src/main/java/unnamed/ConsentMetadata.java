package unnamed;

/** The metadata a PrivacyConsent holds; DEFAULT_INSTANCE stands for none set. */
public final class ConsentMetadata {
    /**
     * It has no fields, so one shared instance serves every caller.
     */
    public static final ConsentMetadata DEFAULT_INSTANCE = new ConsentMetadata();
}
