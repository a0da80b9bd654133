/*
 * Assembles one stream per execute() call: the subclass's observable, then each added transformer,
 * then the scheduler switch, then an optional cut-off tied to the lifecycle owner. Each
 * subscription goes into a CompositeDisposable that dispose() ends all at once. Transformers and
 * the lifecycle owner are read at execute() time, so changing them affects only later calls.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;
import com.wellatro.rxlifecycle.LifecycleAwareSubject;
import com.wellatro.rxlifecycle.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A use case (the root of all use cases; thor's BaseUseCase is one): builds an observable for a request, passes it through its transformers, runs it on
 * the work scheduler and delivers on the post scheduler. With a lifecycle owner, a running stream
 * ends with DisposeDueToReachEndLifecycleEventException when the owner is destroyed.
 */
public abstract class UseCase<Request, Response> {
    private final Scheduler threadScheduler;
    private final Scheduler postThreadScheduler;
    /**
     * A LinkedHashSet keeps the order in which transformers are added and drops a transformer
     * added twice.
     */
    private final Set<ObservableTransformer<Response, Response>> transformers = new LinkedHashSet<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    private LifecycleOwner lifecycleOwner;

    public UseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        this(null, threadScheduler, postThreadScheduler);
    }

    public UseCase(LifecycleOwner lifecycleOwner, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        this.lifecycleOwner = lifecycleOwner;
        this.threadScheduler = threadScheduler;
        this.postThreadScheduler = postThreadScheduler;
    }

    public abstract Observable<Response> buildUserCaseObservable(Request request);

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Transformers run in the order they were added, before the scheduler switch.
     */
    public void addTransformer(ObservableTransformer<Response, Response> transformer) {
        if (transformer != null) {
            transformers.add(transformer);
        }
    }

    /**
     * Adds to the transformers already held rather than replacing them; null is ignored.
     */
    public void setTransformers(Set<ObservableTransformer<Response, Response>> transformers) {
        if (transformers != null) {
            this.transformers.addAll(transformers);
        }
    }

    public void execute(Request request, DisposableObserver<Response> observer) {
        Observable<Response> observable = buildUserCaseObservable(request);
        for (ObservableTransformer<Response, Response> transformer : transformers) {
            observable = observable.compose(transformer);
        }
        // subscribeOn makes the observable built above subscribe on the work scheduler, and
        // observeOn hands every event to the post scheduler.
        observable = observable.subscribeOn(threadScheduler).observeOn(postThreadScheduler);
        if (lifecycleOwner != null) {
            // Applied last, so the cut-off also covers the transformers' output.
            observable = observable.takeUntil(reachEndOfLifecycle(lifecycleOwner));
        }
        // A disposed use case can run again with a fresh container.
        if (disposables.isDisposed()) {
            // A disposed CompositeDisposable disposes whatever is added to it at once, so without
            // a new one the observer would be cut off immediately.
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeWith(observer));
    }

    public void dispose() {
        disposables.dispose();
    }

    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    /**
     * Each call registers a new LifecycleAwareSubject with the owner's lifecycle.
     */
    private static Observable<Object> reachEndOfLifecycle(LifecycleOwner owner) {
        LifecycleAwareSubject subject = new LifecycleAwareSubject();
        owner.getLifecycle().addObserver(subject);
        return subject.getObservable()
                .filter(new Predicate<LifecycleEvent>() {
                    @Override
                    public boolean test(LifecycleEvent event) {
                        return event == LifecycleEvent.DESTROY;
                    }
                })
                .take(1)
                .flatMap(new Function<LifecycleEvent, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(LifecycleEvent event) {
                        // Turns the first DESTROY into an error, which takeUntil forwards to the
                        // observer's onError instead of completing quietly.
                        return Observable.error(new DisposeDueToReachEndLifecycleEventException());
                    }
                });
    }
}
