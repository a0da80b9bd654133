/*
 * Builds reusable Rx transformers that choose where a stream subscribes, where it delivers, and
 * how many times it resubscribes after an error. One Schedule instance can be handed to compose()
 * on an Observable, a Single or a Completable, because it implements all three transformer
 * interfaces. The factories differ only in the three values they pass to the constructor. Most of
 * the named variants at the end delegate to applySchedulers(), and their arguments are never read.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the api streams: the request runs on the io pool and its result comes back
 * on the main thread. The io()/main() pair sets the two sides one at a time; applyRetry also
 * tries a failed request twice more.
 */
public class RxTransformers {

    /** Moves subscription to one scheduler and delivery to another (null: leave as is). */
    public static class Schedule<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
            CompletableTransformer {
        private final io.reactivex.Scheduler subscribeOn;
        private final io.reactivex.Scheduler observeOn;
        /**
         * Holds the number of resubscriptions after an error, not the total number of attempts.
         * With 0, retry(0) lets the first error pass straight through.
         */
        private final int retries;

        Schedule(io.reactivex.Scheduler subscribeOn, io.reactivex.Scheduler observeOn, int retries) {
            this.subscribeOn = subscribeOn;
            this.observeOn = observeOn;
            this.retries = retries;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // The order is retry, then subscribeOn, then observeOn. Each resubscription therefore
            // runs the source again on the subscribe scheduler, and only the final outcome crosses
            // to the delivery scheduler. For example, with retries 2, failing, failing, then
            // succeeding delivers the success on the observe scheduler; a third failure delivers
            // that third error.
            Observable<T> o = upstream.retry(retries);
            o = subscribeOn == null ? o : o.subscribeOn(subscribeOn);
            return observeOn == null ? o : o.observeOn(observeOn);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            // Same chain as the Observable case. A Single retried this way re-runs the whole
            // request each time.
            Single<T> s = upstream.retry(retries);
            s = subscribeOn == null ? s : s.subscribeOn(subscribeOn);
            return observeOn == null ? s : s.observeOn(observeOn);
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            // Same chain again. A retried Completable re-runs its action from the start.
            Completable c = upstream.retry(retries);
            c = subscribeOn == null ? c : c.subscribeOn(subscribeOn);
            return observeOn == null ? c : c.observeOn(observeOn);
        }
    }

    /**
     * Subscribes on the io pool, delivers on the Android main thread, and never retries.
     */
    public static <T> Schedule<T> applySchedulers() {
        return new Schedule<>(Schedulers.io(), AndroidSchedulers.mainThread(), 0);
    }

    /** The owner (activity, fragment, adapter, context) is not used; delivery is on the main thread. */
    public static <T> Schedule<T> applySchedulers(Object owner) {
        return applySchedulers();
    }

    /**
     * Sets only the subscribe side. Results arrive on whatever thread emits them, often an io
     * thread, so UI work downstream needs main() or another observeOn.
     */
    public static <T> Schedule<T> io() {
        return new Schedule<>(Schedulers.io(), null, 0);
    }

    /**
     * Sets only the delivery side. Subscription stays on the subscribing thread, so blocking work
     * upstream runs there unless something else moves it.
     */
    public static <T> Schedule<T> main() {
        return new Schedule<>(null, AndroidSchedulers.mainThread(), 0);
    }

    /**
     * Resubscribes up to 2 times after errors, so a request gets at most 3 attempts before its
     * error reaches the subscriber.
     */
    public static <T> Schedule<T> applyRetry() {
        return new Schedule<>(Schedulers.io(), AndroidSchedulers.mainThread(), 2);
    }

    /**
     * Each alias from here down builds a new io-to-main transformer with no retry, except
     * mainTransformer(), which is main(). None of them reads its owner, loading or context
     * argument.
     */
    public static <T> Schedule<T> schedulers() { return applySchedulers(); }
    public static <T> Schedule<T> defaultSchedulers() { return applySchedulers(); }
    public static <T> Schedule<T> defaultTransformer() { return applySchedulers(); }
    public static <T> Schedule<T> ioToMain() { return applySchedulers(); }
    public static <T> Schedule<T> ioMain() { return applySchedulers(); }
    public static <T> Schedule<T> ioTransformer() { return applySchedulers(); }
    public static <T> Schedule<T> mainTransformer() { return main(); }
    public static <T> Schedule<T> transformer() { return applySchedulers(); }
    public static <T> Schedule<T> apiTransformer() { return applySchedulers(); }
    public static <T> Schedule<T> apiTransformer(Object owner) { return applySchedulers(); }
    public static <T> Schedule<T> applyDefault() { return applySchedulers(); }
    public static <T> Schedule<T> applyDefault(Object owner) { return applySchedulers(); }
    public static <T> Schedule<T> handleErrors() { return applySchedulers(); }
    public static <T> Schedule<T> handleResponse() { return applySchedulers(); }
    public static <T> Schedule<T> responseTransformer() { return applySchedulers(); }
    public static <T> Schedule<T> transformResponse(Object owner) { return applySchedulers(); }
    public static <T> Schedule<T> toJsonResult() { return applySchedulers(); }
    public static <T> Schedule<T> toJsonObject() { return applySchedulers(); }
    public static <T> Schedule<T> jsonObjectTransformer() { return applySchedulers(); }
    public static <T> Schedule<T> jsonTransformer() { return applySchedulers(); }
    public static <T> Schedule<T> ioToMainWithLoading(Object loading) { return applySchedulers(); }
    public static <T> Schedule<T> bindLifecycle(Object owner) { return applySchedulers(); }
    public static <T> Schedule<T> bindToLifecycle(Object owner) { return applySchedulers(); }
    public static <T> Schedule<T> forContext(Object context) { return applySchedulers(); }
    public static <T> Schedule<T> bindToContext(Object context) { return applySchedulers(); }
}
