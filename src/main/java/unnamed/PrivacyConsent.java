/*
 * Message type with one metadata field, plus the static hooks its ModeEnum base class uses to
 * create instances, builders and parsers. One default instance is built when the class loads and
 * is registered in a shared map keyed by class.
 */
package unnamed;

/** Lite message holding a single metadata field. */
public final class PrivacyConsent extends ModeEnum<PrivacyConsent, PrivacyConsent.Builder>
    implements MessageOrBuilder {

  /**
   * Metadata for this object.
   *
   */
  public ConsentMetadata metadata_;

  public static final class Builder extends ModeEnum.MessageBuilderBase<
      PrivacyConsent, Builder> implements MessageOrBuilder {
    public Builder(PrivacyConsentMethods methods) {
      super(DEFAULT_INSTANCE);
    }
  }
  /**
   * The method argument is 1-based, and its mapped ordinal picks the result; any ordinal outside 1
   * to 7 throws UnsupportedOperationException.
   */
  @Override
  public final Object dynamicMethod(
      int method, Object input, Object extra) {
    // The operation index is mapped through the generated method table.
    switch (PrivacyConsentMethods.methodOrdinals[method - 1]) {
      case 1:
        return new PrivacyConsent();
      case 2:
        return new Builder(null);
      case 3:
        {
          Object[] objects = new Object[] {
            "",
          };
          java.lang.String info =
              "";
          return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // A new parser is created on each call, while holding the class lock.
        synchronized (PrivacyConsent.class) {
          return new ModeEnum
              .MessageParser<PrivacyConsent>(DEFAULT_INSTANCE);
        }
      case 6:
        return (byte) 1;
      case 7:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  public final ConsentMetadata getMetadata() {
    // Never returns null: an unset field reads as the metadata default instance.
    return metadata_ == null ? ConsentMetadata.DEFAULT_INSTANCE : metadata_;
  }

  public static final PrivacyConsent DEFAULT_INSTANCE = new PrivacyConsent();
  static {
    // This must follow the DEFAULT_INSTANCE initializer, because static initializers run in
    // textual order and this line registers that object.
    ModeEnum.defaultInstanceMap.put(
        PrivacyConsent.class, DEFAULT_INSTANCE);
  }

  public static volatile Parser<PrivacyConsent> PARSER;
}
