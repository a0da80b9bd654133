/*
 * Fetches the user's feedback conversation on demand or on a self-repeating main-thread timer.
 * When the server's newest message differs from the last stored one, it saves the list and raises
 * the new-message and unread flags. fetchNow lets only one request run at a time. Listeners are
 * called on each answer with at least one message, whether or not anything changed. The two flags
 * stay set until the screen and the badge clear them separately.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Polls the server for the user's feedback conversation, stores new messages (FeedbackDao) and
 * tells listeners. A reply that arrived marks a new message (for the open screen) and an unread
 * one (for the profile badge).
 */
public class FeedbackManager {
    private static final FeedbackManager INSTANCE = new FeedbackManager();

    public interface UpdateListener {
        void onUpdate();
    }

    /**
     * Bound to the main looper, so polls are started on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write so a listener can remove itself inside onUpdate while the list is being
     * walked.
     */
    private final List<UpdateListener> listeners = new CopyOnWriteArrayList<>();
    private long pollInterval;
    private boolean newMessage;
    private boolean unread;
    private boolean fetching;

    /**
     * Reposts itself after each fetch while the interval is positive, so stopPolling or an
     * interval of 0 ends the chain.
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            fetchNow();
            if (pollInterval > 0) {
                handler.postDelayed(this, pollInterval);
            }
        }
    };

    public static FeedbackManager getInstance() {
        return INSTANCE;
    }

    public void addListener(UpdateListener listener) {
        // Duplicates and null are ignored, so each listener is called at most once per update.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    /** Polls every interval ms from now on (the first poll after one interval). */
    public void setPollInterval(long interval) {
        pollInterval = interval;
        // Removing the pending run first keeps a single chain. Two calls in a row do not double
        // the polling rate.
        handler.removeCallbacks(pollTask);
        if (interval > 0) {
            handler.postDelayed(pollTask, interval);
        }
    }

    public void stopPolling() {
        pollInterval = 0;
        handler.removeCallbacks(pollTask);
    }

    public boolean hasNewMessage() {
        return newMessage;
    }

    public void clearNewMessage() {
        newMessage = false;
    }

    public boolean hasUnreadFeedback() {
        return unread;
    }

    public void clearUnreadFeedback() {
        unread = false;
    }

    public void fetchNow() {
        // A second call while a request is in flight does nothing; the flag is cleared on both
        // finish and cancel.
        if (fetching) {
            return;
        }
        fetching = true;
        final ListRequest request = new ListRequest(new RequestCallback() {
            @Override
            public void onFinished(RequestResult result) {
                fetching = false;
                List<Feedback> list = ((ListRequest) result).feedbacks;
                // An empty or failed answer changes nothing and tells no listener.
                if (list == null || list.isEmpty()) {
                    return;
                }
                Feedback last = FeedbackDao.getLast();
                Feedback newest = list.get(list.size() - 1);
                // Only the newest message of the answer is compared with the last stored one; the
                // list is oldest first. An empty store always counts as new.
                if (last == null || !newest.equals(last)) {
                    FeedbackDao.saveAll(list);
                    newMessage = true;
                    unread = true;
                }
                for (UpdateListener listener : listeners) {
                    listener.onUpdate();
                }
            }

            @Override
            public void onCancel() {
                fetching = false;
            }
        });
        request.dispatch();
    }

    /** The whole feedback conversation of the user, oldest first. */
    static class ListRequest extends BaseRequest {
        List<Feedback> feedbacks;

        ListRequest(RequestCallback callback) {
            super(callback);
            request = new HttpRequest("feedback/get-feedback");
            requestName = "get-feedback";
        }

        @Override
        protected void onResult(JSONObject jo) {
            // Leaves feedbacks null when there is no "feedbacks" array, which fetchNow treats as
            // nothing to do. Entries that are not objects are skipped.
            JSONArray array = jo == null ? null : jo.optJSONArray("feedbacks");
            if (array == null) {
                return;
            }
            feedbacks = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    feedbacks.add(Feedback.fromJson(o));
                }
            }
        }
    }
}
