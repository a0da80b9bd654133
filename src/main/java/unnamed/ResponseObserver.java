package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * Observes a server reply: onSuccess gets each parsed reply, onFailure any error (by default
 * logged and dropped).
 */
public abstract class ResponseObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T result);

    public void onFailure(Throwable e) {
        ErrorLogger.log(e);
    }

    public void onFail(Throwable e) {
    }

    public void onFinish() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
        onFail(e);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
