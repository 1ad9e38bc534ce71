package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages: a message answers each of its operations (new instance, builder,
 * field info, default instance, parser, ...) through dynamicMethod, and registers its default
 * instance by class.
 */
public abstract class ModeEnum<M, B> {
    /**
     * One entry per message class, written and read across threads.
     */
    public static final Map<Class<?>, ModeEnum<?, ?>> defaultInstanceMap = new ConcurrentHashMap<Class<?>, ModeEnum<?, ?>>();

    /**
     * method selects the operation. The meaning of input and extra depends on it.
     */
    public abstract Object dynamicMethod(int method, Object input, Object extra);

    /** Builds a message starting from its default instance. */
    public abstract static class MessageBuilderBase<M, B> {
        /**
         * The builder starts from this instance and keeps it for its lifetime.
         */
        public final M defaultInstance;

        public MessageBuilderBase(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /** Parses messages of the type of its default instance. */
    public static class MessageParser<M> implements Parser<M> {
        public final M defaultInstance;

        public MessageParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
