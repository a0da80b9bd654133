/*
 * Presenter for the gender step of the interest pages. It holds the picked gender, optionally
 * saves it to the "interest_gender" preferences, and loads the interest list for it into the view.
 * On submit it sends a confirm log, then reloads the interests and tells the finish listener when
 * that completes. Call setGender before loadInterests or submit, or gender 0 is used.
 */
package unnamed;

import android.content.SharedPreferences;

import com.wellatro.news.ui.interestsplash.viewholder.InterestPresenterImpl;

/**
 * The gender page of the first-run interests: the picked gender (1 male, 2 female) is kept and sent
 * as an interest log, then the interests for it are fetched; the finish listener hears when that is
 * done.
 */
public class GenderPresenter extends InterestPresenterImpl {
    private static final int CHOOSE_TYPE_CONFIRM = 1;

    public interface OnAllFinishListener {
        void onAllFinish();
    }

    private InterestClickListener view;
    private OnAllFinishListener onAllFinishListener;
    /**
     * 0 until setGender is called; 0 is also what getSavedGender returns when nothing was saved.
     */
    private int gender;

    public GenderPresenter(InterestClickListener view) {
        super(view);
        this.view = view;
    }

    public void attachView(InterestClickListener view) {
        this.view = view;
    }

    public void setOnAllFinishListener(OnAllFinishListener listener) {
        this.onAllFinishListener = listener;
    }

    /**
     * The list comes from getInterestList with 0 and the current gender; nothing is shown while no
     * view is attached.
     */
    public void loadInterests(Object args) {
        if (view != null) {
            view.setData(InterestManager.getInstance().getInterestList(0, gender));
        }
    }

    public void setGender(int gender, boolean save) {
        this.gender = gender;
        // With save false, the choice lives only in this presenter.
        if (save) {
            prefs().edit().putInt("gender", gender).apply();
        }
    }

    public static int getSavedGender() {
        return prefs().getInt("gender", 0);
    }

    private static SharedPreferences prefs() {
        return AppContext.getSharedPreferences("interest_gender");
    }

    public void submit(long duration, String question) {
        // The gender is sent as a string. The log is dispatched first, and the load does not wait
        // for it.
        new SplashInterestLogApi(null, duration, CHOOSE_TYPE_CONFIRM, question, String.valueOf(gender)).dispatch();
        InterestManager.getInstance().loadInterests(new TaskListener() {
            @Override
            public void onAllFinish(com.wellatro.news.tasks.BaseTask task) {
                // Without a finish listener, completion goes unheard.
                if (onAllFinishListener != null) {
                    onAllFinishListener.onAllFinish();
                }
            }
        });
    }

    public void reportExit(long duration, String question) {
        reportClose(duration, question);
    }
}
