package unnamed;

/** A message's field layout: its default instance, the encoded info string and the field objects. */
public final class RawMessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    /**
     * Stores the three parts as given; info and objects describe the fields together.
     */
    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
