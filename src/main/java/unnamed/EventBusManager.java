package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's own event bus. A subscriber receives an event in its one-argument methods named
 * onEvent (posting thread), onEventMainThread (main thread) or onEventBackgroundThread / onEventAsync
 * (worker thread), or marked @EventSubscriber, whose parameter type the event is an instance
 * of. Posted events also go to the greenrobot EventBus, so its @Subscribe subscribers get them too.
 * It also follows the activities' life cycle: lastEventTime is when an activity was last created,
 * resumed or paused (-1 once the home screen is gone).
 */
public class EventBusManager {
    private static final EventBusManager instance = new EventBusManager();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    public long lastEventTime = -1L;
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBusManager getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        if (subscriber != null && !isRegistered(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        for (Object s : subscribers) {
            if (s == subscriber) {
                subscribers.remove(s);
            }
        }
    }

    public boolean isRegistered(Object subscriber) {
        for (Object s : subscribers) {
            if (s == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        deliver(event);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /** Posts the event, kept by the greenrobot EventBus as the last of its type for subscribers that come later. */
    public void postSticky(Object event) {
        deliver(event);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
    }

    /** Hands the event to this bus's subscribers only. */
    void deliver(final Object event) {
        for (final Object subscriber : subscribers) {
            for (final Method m : handlers(subscriber.getClass(), event.getClass())) {
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        if (!isRegistered(subscriber)) {
                            return;
                        }
                        try {
                            m.setAccessible(true);
                            m.invoke(subscriber, event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                if (onMainThread(m) && Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(call);
                } else if (m.getName().equals("onEventBackgroundThread") || m.getName().equals("onEventAsync")) {
                    background.execute(call);
                } else {
                    call.run();
                }
            }
        }
    }

    private static boolean onMainThread(Method m) {
        EventSubscriber es = m.getAnnotation(EventSubscriber.class);
        return m.getName().equals("onEventMainThread")
                || (es != null && es.threadMode() == org.greenrobot.eventbus.ThreadMode.MAIN);
    }

    private static List<Method> handlers(Class<?> cls, Class<?> eventClass) {
        List<Method> result = new ArrayList<>();
        for (Method m : cls.getMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if (params.length == 1 && params[0].isAssignableFrom(eventClass)
                    && (m.getName().startsWith("onEvent") || m.isAnnotationPresent(EventSubscriber.class))) {
                result.add(m);
            }
        }
        return result;
    }

    public void onActivityCreated(Activity activity) {
        lastEventTime = System.currentTimeMillis();
    }

    public void onActivityResumed(Activity activity) {
        lastEventTime = System.currentTimeMillis();
    }

    public void onActivityPaused(Activity activity) {
        lastEventTime = System.currentTimeMillis();
    }
}
