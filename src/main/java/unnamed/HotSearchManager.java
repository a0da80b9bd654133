/*
 * A single shared instance passes each hot-search outcome to every registered Callback. The
 * CopyOnWriteArrayList lets callbacks register or unregister, even during a notification, because
 * each loop walks a snapshot. No method here calls onCancel.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the outcome of a hot-search fetch to the registered callbacks.
 */
public class HotSearchManager {
    private static final HotSearchManager INSTANCE = new HotSearchManager();

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public interface Callback {
        void onResult(boolean isToday, String tfRequestId);

        void onFailure();

        void onCancel();
    }

    public static HotSearchManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(Callback callback) {
        if (callback != null) {
            // Null is ignored. A callback added twice is notified twice, and one remove takes out
            // a single copy.
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void notifyResult(boolean isToday, String tfRequestId) {
        for (Callback callback : callbacks) {
            callback.onResult(isToday, tfRequestId);
        }
    }

    public void notifyFailure() {
        for (Callback callback : callbacks) {
            callback.onFailure();
        }
    }
}
