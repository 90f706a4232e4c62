package app.base.util.helper;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A message bus by tag: register() finds an object's @BusReceiver methods, post() calls those of the tag.
 */
public final class BusHelper {
    private static final Map<String, List<Receiver>> RECEIVERS = new HashMap<>();

    private static final class Receiver {
        final Object owner;
        final Method method;

        Receiver(Object owner, Method method) {
            this.owner = owner;
            this.method = method;
        }
    }

    public static void register(Object owner) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                BusReceiver receiver = method.getAnnotation(BusReceiver.class);
                if (receiver != null && method.getParameterTypes().length == 1) {
                    List<Receiver> receivers = RECEIVERS.computeIfAbsent(receiver.value(), tag -> new CopyOnWriteArrayList<>());
                    if (receivers.stream().noneMatch(r -> r.owner == owner && r.method.equals(method))) {
                        method.setAccessible(true);
                        receivers.add(new Receiver(owner, method));
                    }
                }
            }
        }
    }

    public static void unregister(Object owner) {
        RECEIVERS.values().forEach(receivers -> receivers.removeIf(r -> r.owner == owner));
        RECEIVERS.values().removeIf(List::isEmpty);
    }

    public static void post(String tag, Object arg) {
        // Subscribers registered under the tag; null means nobody registered it.
        List<Receiver> busInfos = RECEIVERS.get(tag);
        if (busInfos == null) {
            Log.e("BusUtils", "The bus of tag <" + tag + "> is not exists.");
            // An empty bus map as a whole suggests no registrations were made at all.
            if (RECEIVERS.isEmpty()) {
                Log.e("BusUtils", "No receiver is registered at all.");
            }
        } else {
            for (Receiver busInfo : busInfos) {
                // Delivers the clicked item to each subscriber in list order.
                try {
                    busInfo.method.invoke(busInfo.owner, arg);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException("The bus of tag <" + tag + "> failed.", e);
                }
            }
        }
    }
}
