/*
 * Serves one first-run interest page. It pulls the interests for the current gender from
 * InterestManager, fetching them first if the manager has none, keeps its own list of them, and
 * hands them to whichever kind of view it was built with, converted to that view's item type.
 * Picks made through the grid land on the same InterestBean objects the manager holds. Leaving
 * through enterNextPage sends the joined picks as an interest log, marks the interest card done
 * when anything was picked, and opens the home screen. destroy drops the view, activity and
 * callback, so a late fetch result reaches no view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The interests of a first-run interest page (from InterestManager, for the picked gender), which of
 * them the user picked, and what happens on leaving: the choice goes to the server as an interest log
 * and the home screen opens. The view is the page: an InterestClickListener, a splash page
 * (InterestSplashContract.InterestSplashView) or the interest dialog (InterestContract.InterestView).
 */
public class InterestPresenter implements InterestDataSource, InterestClickListener {
    private static final int CHOOSE_TYPE_AUTO = 0;
    private static final int CHOOSE_TYPE_CONFIRM = 1;

    /** Called when the interests for the picked gender are there. */
    public interface LoadingCallback {
        void dismissLoading();
    }

    private Object view;
    private final List<InterestBean> interests = new ArrayList<>();
    private Activity activity;
    private LoadingCallback loadingCallback;
    private String title;
    private String fromPage;
    /**
     * Stays 0 until selectGender is called, which limits the list to interests meant for everyone.
     */
    private int gender;
    /**
     * Set by the first enterNextPage call, so a second tap or an auto timeout cannot log twice or
     * open the home screen twice.
     */
    private boolean submitted;

    public InterestPresenter(Object view) {
        this.view = view;
    }

    public void init(Object args) {
        loadInterests(null);
    }

    public void loadData(ArrayList<?> args) {
        loadInterests(null);
    }

    /** Shows the interests for the current gender, fetching them first when none are there. */
    public void loadInterests(ArrayList<InterestItem> args) {
        // When the fetch fails, the callback still runs showInterests, which then shows an empty
        // list and still dismisses the loading indicator.
        if (InterestManager.getInstance().hasInterests()) {
            showInterests();
            return;
        }
        InterestManager.getInstance().loadInterests(new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                showInterests();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void showInterests() {
        interests.clear();
        for (InterestBean bean : InterestManager.getInstance().getInterestList(0, gender)) {
            // A bean without a drawable gets the outline and solid backgrounds the grid uses. The
            // change stays on the bean the manager holds.
            if (bean.getResId() == 0) {
                bean.setResId(R.drawable.interest_item_bg_no);
                bean.setResHighId(R.drawable.interest_item_bg_solid);
            }
            interests.add(bean);
        }
        // When a view implements more than one of these interfaces, the order of the checks
        // decides the branch. InterestView pages match the first check, since InterestView extends
        // InterestClickListener.
        if (view instanceof InterestClickListener) {
            ((InterestClickListener) view).setData(interests);
        } else if (view instanceof InterestSplashContract.InterestSplashView) {
            // Splash items carry only the text and id, so picks made earlier on the beans are not
            // copied to them.
            List<InterestData> data = new ArrayList<>();
            for (InterestBean bean : interests) {
                InterestData item = new InterestData(bean.getContent());
                item.setId(bean.getId());
                data.add(item);
            }
            ((InterestSplashContract.InterestSplashView) view).setData(data);
        } else if (view instanceof InterestContract.InterestView) {
            List<InterestItem> items = new ArrayList<>();
            for (InterestBean bean : interests) {
                InterestItem item = new InterestItem();
                item.name = bean.getContent();
                items.add(item);
            }
            ((InterestContract.InterestView) view).setData(items);
        }
        if (loadingCallback != null) {
            loadingCallback.dismissLoading();
        }
    }

    public void setLoadingCallback(LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return interests.size();
    }

    @Override
    public InterestBean getItem(int position) {
        return position >= 0 && position < interests.size() ? interests.get(position) : null;
    }

    @Override
    public void selectItem(int position, boolean selected) {
        InterestBean bean = getItem(position);
        if (bean != null) {
            bean.setSelected(selected);
        }
    }

    public boolean hasSelectedItem() {
        return getSelectedData().length() > 0;
    }

    public boolean hasSelection() {
        return hasSelectedItem();
    }

    /** The picked interests, comma-separated. */
    public String getSelectedData() {
        // Example: with beans A, B and C, and A and C picked, the result is "A,C". With none
        // picked it is empty, which is what hasSelectedItem tests.
        StringBuilder answer = new StringBuilder();
        for (InterestBean bean : interests) {
            if (bean.isSelected()) {
                answer.append(answer.length() > 0 ? "," : "").append(bean.getContent());
            }
        }
        return answer.toString();
    }

    /** Picks the gender (1 male, 2 female) and shows its interests. */
    public void selectGender(int gender, boolean reload) {
        this.gender = gender;
        if (reload) {
            loadInterests(null);
        }
    }

    public void reportGenderSelected(long duration, String question) {
        // The answer is the gender number as text, for example "2". Before any gender is picked it
        // is "0".
        new SplashInterestLogApi(null, duration, CHOOSE_TYPE_CONFIRM, question, String.valueOf(gender)).dispatch();
    }

    public void reportDialogClosed(long duration, String question) {
        new SplashInterestLogApi(null, duration, CHOOSE_TYPE_AUTO, question, "").dispatch();
    }

    public void reportBack(String selected, String question) {
        new SplashInterestLogApi(null, 0, CHOOSE_TYPE_AUTO, question, selected).dispatch();
    }

    /**
     * Leaves the page once: the picked interests go to the server (auto: nobody pressed a button) and
     * the home screen opens from the attached activity.
     */
    public void enterNextPage(boolean auto, String from, long waitSeconds) {
        if (submitted) {
            return;
        }
        submitted = true;
        String answer = getSelectedData();
        new SplashInterestLogApi(null, waitSeconds, auto ? CHOOSE_TYPE_AUTO : CHOOSE_TYPE_CONFIRM,
                title, answer).dispatch();
        // An empty choice is still logged, but only a non-empty one marks the interest card done
        // in InterestManager.
        if (answer.length() > 0) {
            InterestDataManager.getInstance().updateInterestCard();
        }
        EventTracker.trackEvent(null, "interestEnterNext", fromPage, from);
        // Without an attached activity, the log is sent and the page counts as left, but no
        // navigation happens.
        if (activity != null) {
            activity.startActivity(new Intent(activity, NavibarHomeActivity.class));
            activity.finish();
        }
    }

    /** Relays a picked item of the interest grid to the page. */
    @Override
    public void updateItemSelected(View itemView, boolean selected) {
        // Splash views are told whether any interest is now picked, rather than the tapped item's
        // own state. The other views get the tapped state.
        if (view instanceof InterestClickListener) {
            ((InterestClickListener) view).updateItemSelected(itemView, selected);
        } else if (view instanceof InterestSplashContract.InterestSplashView) {
            ((InterestSplashContract.InterestSplashView) view).updateItemSelected(itemView, hasSelectedItem());
        } else if (view instanceof InterestContract.InterestView) {
            ((InterestContract.InterestView) view).updateItemSelected(itemView, selected);
        }
    }

    @Override
    public void setData(List<InterestBean> list) {
    }

    public void destroy() {
        view = null;
        activity = null;
        loadingCallback = null;
    }
}
