/*
 * Service lookup that maps each class to one instance, created on first request with its
 * no-argument constructor. Access is synchronized, so two threads asking at once still share one
 * instance.
 */
package B.A.A.X;

import java.util.HashMap;
import java.util.Map;

/**
 * The lookup of the program's services: one instance of each type, made with its no-argument
 * constructor on first request and kept.
 */
public class M {
    private static final M INSTANCE = new M();

    private final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    public static M ħ() {
        return INSTANCE;
    }

    public synchronized <T> T ā(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                // A failed creation is wrapped and not stored, so the next request tries again.
                instance = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return type.cast(instance);
    }
}
