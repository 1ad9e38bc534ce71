package unnamed;

/** PrivacyConsent's method table: operation number - 1 to its case in dynamicMethod (1 to 7 in order). */
public final class PrivacyConsentMethods {
    /**
     * Index i holds case i + 1, so operation 3 maps to case 3.
     */
    public static final int[] methodOrdinals = {1, 2, 3, 4, 5, 6, 7};
}
