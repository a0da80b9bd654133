package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one api call: onSuccess gets each result, onFail the error, and onFinish runs once
 * the call has ended either way.
 */
public abstract class ApiCallback<T> extends DisposableObserver<T> {

    public void onSuccess(T result) {
    }

    public void onFail(Throwable e) {
    }

    public void onFinish() {
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        onFail(e);
        onFinish();
    }

    @Override
    public final void onComplete() {
        onFinish();
    }
}
