package unnamed;

import com.torbedor.iReader.app.IreaderApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Fee (purchase) checks of audio (club) chapters. Stand-in for the paid service: nothing is
 * bought, every check is answered as not paid, to its own callback and to the registered ones.
 */
public class ClubFeeManager {
    private static final ClubFeeManager sInstance = new ClubFeeManager();
    private final Set<FeeCallback<FeeResult>> mCallbacks = new LinkedHashSet<FeeCallback<FeeResult>>();
    private boolean mPaused;

    public static ClubFeeManager getInstance() {
        return sInstance;
    }

    public synchronized void addFeeCallback(FeeCallback<FeeResult> callback) {
        if (callback != null) {
            mCallbacks.add(callback);
        }
    }

    /** Checks the fee of a chapter; callback (and the registered callbacks) hear the answer. */
    public void fee(final int bookId, final int chapterId, ArrayList<Integer> typeList, String orderMode, int autoBuyType,
                    boolean isOrdered, int orderFlag, final FeeCallback<FeeResult> callback) {
        IreaderApplication.getInstance().post(new Runnable() {
            @Override
            public void run() {
                answer(bookId, chapterId, callback);
            }
        });
    }

    private void answer(int bookId, int chapterId, FeeCallback<FeeResult> callback) {
        FeeResult result = new FeeResult(bookId, chapterId, FeeResult.FAIL);
        if (callback != null) {
            callback.onResult(result);
        }
        ArrayList<FeeCallback<FeeResult>> callbacks;
        synchronized (this) {
            callbacks = new ArrayList<FeeCallback<FeeResult>>(mCallbacks);
        }
        for (FeeCallback<FeeResult> registered : callbacks) {
            if (registered != callback) {
                registered.onResult(result);
            }
        }
    }

    public void pause() {
        mPaused = true;
    }

    /** Checks the chapter again after a pause. */
    public void resume(int bookId, int chapterId, int bookType, boolean checkNet) {
        mPaused = false;
        answer(bookId, chapterId, null);
    }
}
