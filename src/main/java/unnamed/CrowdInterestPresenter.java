/*
 * Holds the interest list, works out the picked ones from each bean's selected flag, and pushes
 * changes to the view after every tap. setTitleConfig and setInterestList should come before
 * start, which hands the list to the superclass and then shows all interests plus the picked
 * subset. The extra view calls happen only when the view is a CrowdInterestViewCallback. Logging
 * goes through InterestLogs and the superclass's reportClose.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.viewholder.InterestPresenterImpl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The crowd interests (a page of the first-run interests, or the crowd interest dialog) and the
 * user's picks, between the bounds the prompt config sets (select_min, select_max).
 */
public class CrowdInterestPresenter extends InterestPresenterImpl {
    private final InterestClickListener view;
    private final List<InterestBean> interests = new ArrayList<>();
    /**
     * These defaults hold when the prompt lacks the keys: at least one pick and no upper limit.
     */
    private int selectMin = 1;
    private int selectMax = Integer.MAX_VALUE;

    public CrowdInterestPresenter(InterestClickListener view) {
        super(view);
        this.view = view;
    }

    public void logPage(String name, String page) {
        LogHelper.logShow(name + "_" + page);
    }

    /**
     * submit and reportConfirm log the same way, just as reportExit and reportSkip both go through
     * reportClose.
     */
    public void submit(long duration, String question) {
        InterestLogs.submit(this, duration, question);
    }

    public void reportExit(long duration, String question) {
        reportClose(duration, question);
    }

    public void setTitleConfig(JSONObject prompt) {
        selectMin = prompt.optInt("select_min", selectMin);
        selectMax = prompt.optInt("select_max", selectMax);
        if (view instanceof CrowdInterestViewCallback) {
            ((CrowdInterestViewCallback) view).setInterestTitleViewImageUrl(prompt);
            ((CrowdInterestViewCallback) view).setSelectCountView(selectMin, selectMax);
        }
    }

    public void setInterestList(List<InterestBean> list) {
        interests.clear();
        interests.addAll(list);
    }

    public void start(Object args) {
        setInterests(interests);
        if (view instanceof CrowdInterestViewCallback) {
            ((CrowdInterestViewCallback) view).setDataAll(interests);
            view.setData(selected());
        }
    }

    /**
     * Built fresh on each call by walking the interests in order, so the count always matches the
     * beans' current flags.
     */
    private List<InterestBean> selected() {
        List<InterestBean> list = new ArrayList<>();
        for (InterestBean bean : interests) {
            if (bean.isSelected()) {
                list.add(bean);
            }
        }
        return list;
    }

    /** Picks or unpicks the tapped interest; no more than selectMax may be picked. */
    public void onItemClick(InterestBean bean, View itemView) {
        boolean select = !bean.isSelected();
        // Only picking can hit the limit; unpicking always goes through. With selectMax 3 and
        // three already picked, tapping a fourth gives reachMax true: the bean stays unpicked and
        // onSelectStatus(false, true) lets the view say so.
        boolean reachMax = select && selected().size() >= selectMax;
        if (!reachMax) {
            bean.setSelected(select);
            view.updateItemSelected(itemView, select);
            view.setData(selected());
        }
        if (view instanceof CrowdInterestViewCallback) {
            ((CrowdInterestViewCallback) view).onSelectStatus(bean.isSelected(), reachMax);
        }
    }

    public boolean isSelectionValid() {
        int count = selected().size();
        // Both bounds are inclusive: with select_min 2 and select_max 4, three picks pass and one
        // pick fails.
        return count >= selectMin && count <= selectMax;
    }

    public void saveSelection() {
        InterestDataManager.getInstance().updateInterestCard();
    }

    public void reportConfirm(long duration, String question) {
        InterestLogs.submit(this, duration, question);
    }

    public void reportSkip(long duration, String question) {
        reportClose(duration, question);
    }
}
