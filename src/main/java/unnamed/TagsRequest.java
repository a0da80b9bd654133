package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposables;

/**
 * The running request for a favourite's tags. Started at once; observe() registers for its end
 * (and returns 1) while it runs, or returns 0 when it has already ended, in which case the caller
 * reads the reply itself. The reply is null when the request failed.
 */
public class TagsRequest {
    private final List<Observer<TagsRequest>> observers = new ArrayList<>();
    private JSONObject responseJson;
    private boolean finished;

    public TagsRequest(Observable<JSONObject> request) {
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(this::finish, e -> finish(null));
    }

    public synchronized JSONObject getResponseJson() {
        return responseJson;
    }

    public synchronized int observe(Observer<TagsRequest> observer) {
        if (finished) {
            return 0;
        }
        observer.onSubscribe(Disposables.empty());
        observers.add(observer);
        return 1;
    }

    private void finish(JSONObject json) {
        List<Observer<TagsRequest>> waiting;
        synchronized (this) {
            responseJson = json;
            finished = true;
            waiting = new ArrayList<>(observers);
            observers.clear();
        }
        for (Observer<TagsRequest> observer : waiting) {
            observer.onNext(this);
            observer.onComplete();
        }
    }
}
