package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Events about books from outside the reader (a book was updated or deleted); listeners are told
 * with the book id.
 */
public class BookEventSource {

    public interface Listener {
        void onBookUpdated(int bookId);

        void onBookDeleted(int bookId);
    }

    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public static void register(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public static void notifyUpdated(int bookId) {
        for (Listener l : listeners) {
            l.onBookUpdated(bookId);
        }
    }

    public static void notifyDeleted(int bookId) {
        for (Listener l : listeners) {
            l.onBookDeleted(bookId);
        }
    }
}
