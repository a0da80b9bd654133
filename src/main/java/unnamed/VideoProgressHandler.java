package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellatro.news.presenter.VrVideoPresenter;

import java.lang.ref.WeakReference;

/**
 * Timer of a video presenter: message 1 hides the controllers once their show time ran out. The
 * presenter is held weakly so a pending message does not keep it alive.
 */
public class VideoProgressHandler extends Handler {
    private final WeakReference<VrVideoPresenter> presenterRef;

    public VideoProgressHandler(Looper looper, VrVideoPresenter presenter) {
        super(looper);
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void handleMessage(Message msg) {
        VrVideoPresenter presenter = presenterRef.get();
        if (presenter != null && msg.what == 1) {
            presenter.hideControllerView();
        }
    }
}
