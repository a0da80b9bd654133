/*
 * Supplies and checks the choices of a content interest page on top of the shared interest
 * presenter. The list is fetched from the interest manager and copied into the presenter's data
 * list, and a selection is valid only with one to MAX_CHOOSE_COUNT picks.
 */
package unnamed;

import com.wellatro.news.data.InterestBean;

import java.util.List;

/**
 * The interests of the content interest page (from the server, page 0): one to nine may be picked.
 */
public class ContentInterestV1Presenter extends BaseInterestPresenter {
    private static final int MAX_CHOOSE_COUNT = 9;

    public ContentInterestV1Presenter(InterestClickListener listener) {
        super(listener);
    }

    public List<InterestBean> getInterestList() {
        return InterestManager.getInstance().getInterestList(0, 0);
    }

    public void setInterestList(List<InterestBean> list) {
        // Clearing first makes a repeated call replace the list rather than append to it.
        getDataList().clear();
        getDataList().addAll(list);
    }

    public boolean isSelectionValid() {
        int count = getSelected().size();
        // For example, 0 picks gives false, 9 gives true and 10 gives false.
        return count > 0 && count <= MAX_CHOOSE_COUNT;
    }

    public String getStatParams() {
        buildParams();
        return getParams().toString();
    }

    public void submitInterests(int duration, String question) {
        loadData(duration, question);
    }
}
