/*
 * One shared bus: register adds an object once, post queues the event on the main looper, and at
 * delivery each registered object's public methods, inherited ones included, are scanned for
 * @SubscribeEvent with a single parameter the event is an instance of.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the live TV player's events to the registered objects, on the main thread: each method
 * marked @SubscribeEvent whose one parameter takes the event is called with it.
 */
public class PlayerEventBus {
    private static final PlayerEventBus INSTANCE = new PlayerEventBus();
    /**
     * Copy-on-write, so a register or unregister during a delivery neither breaks the loop nor
     * changes the list being walked.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PlayerEventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object subscriber : subscribers) {
                    // A method whose parameter type is a supertype of the event also matches, so
                    // one event can reach several methods of one object.
                    for (Method method : subscriber.getClass().getMethods()) {
                        if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1
                                && method.getParameterTypes()[0].isInstance(event)) {
                            try {
                                method.invoke(subscriber, event);
                            } catch (Exception e) {
                                // An exception from a subscriber method is rethrown unchecked on
                                // the main thread, and the rest of that delivery does not run.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        });
    }
}
