package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.ReplaySubject;

/**
 * A doc content request, which may be started ahead of time (prefetch): whoever opens the doc later observes
 * its result instead of asking again; a result already in arrives at once.
 */
public class FetchContentTask extends DocFetchTask {
    private final ReplaySubject<FetchContentTask> result = ReplaySubject.createWithSize(1);

    public FetchContentTask(TaskListener listener) {
        super(listener);
    }

    @Override
    public void run() {
        super.run();
        result.onNext(this);
    }

    public Disposable observeResult(Consumer<FetchContentTask> consumer) {
        return result.subscribe(consumer);
    }
}
