package unnamed;

import android.os.Message;

/**
 * A main-thread handler holding its owner weakly; onMessage runs only while the owner lives.
 */
public abstract class ReferenceHandler<T> extends WeakReferenceHandler<T> {

    public ReferenceHandler(T owner) {
        super(owner);
    }

    @Override
    protected final void onHandleMessage(Message msg, T reference) {
        onMessage(msg, reference);
    }

    protected abstract void onMessage(Message msg, T ref);
}
