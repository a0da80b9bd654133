package ad;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ChapDownloadEvent;
import unnamed.ChapDownloadListener;

/**
 * Runs the whole-book chapter downloads of online books and tells the registered listeners
 * how far they are.
 */
public class TaskExecutor {

    public static final TaskExecutor INSTANCE = new TaskExecutor();

    public final CopyOnWriteArrayList<ChapDownloadListener> listeners = new CopyOnWriteArrayList<ChapDownloadListener>();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void addProgressListener(ChapDownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeProgressListener(ChapDownloadListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener; after the last event (ended) the listeners are dropped. */
    public void notifyProgress(ChapDownloadEvent event, boolean ended) {
        for (ChapDownloadListener listener : listeners) {
            listener.onEventProgress(event, ended);
        }
        if (ended) {
            listeners.clear();
        }
    }
}
