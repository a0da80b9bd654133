/*
 * Handles every message on the main looper of the given context, so messages sent from any thread
 * reach the callback on the main thread; with a null callback, messages are dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * A main-thread handler that hands each message to its callback.
 */
public class MessageHandler extends Handler {

    public interface Callback {
        void handleMessage(Message msg);
    }

    private final Callback callback;

    public MessageHandler(Context context, Callback callback) {
        super(context.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
