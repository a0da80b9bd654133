package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that ignores what it is not told to handle: callers override only the callbacks they
 * need, and a use case run for its side effect alone gets a plain instance.
 */
public class ChannelListObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
