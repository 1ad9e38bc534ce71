package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Makes type tokens for classes and keeps the property references the classes register. */
public final class ReflectionHolder {
    public static final Factory factory = new Factory();

    public static <T> TypeToken<T> classOf(Class<T> type) {
        // Wraps the class in a new token on each call.
        return new ClassTypeToken<T>(type);
    }

    public static final class Factory {
        public final List<ReflectProperty> properties = new ArrayList<ReflectProperty>();

        /**
         * Synchronized so concurrent registrations keep the list intact; returns its argument for
         * chaining.
         */
        public synchronized ReflectProperty registerProperty(ReflectProperty property) {
            properties.add(property);
            return property;
        }
    }
}
