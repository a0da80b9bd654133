package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its host weakly, so pending messages don't keep the host alive.
 * Messages that arrive after the host is gone are dropped.
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> hostRef;

    public WeakHandler(T host) {
        super(Looper.getMainLooper());
        this.hostRef = new WeakReference<>(host);
    }

    @Override
    public final void handleMessage(@NonNull Message message) {
        T host = hostRef.get();
        if (host != null) {
            handleMessage(message, host);
        }
    }

    public abstract void handleMessage(Message message, @NonNull T host);
}
