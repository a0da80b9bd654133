package unnamed;

import com.wellatro.news.data.InterestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the interests of an interest-picking card and which ones the user ticked; submitting
 * sends the choice as an interest log (the same log as the splash interest page).
 */
public class InterestSelectPresenter {
    /** The choose type of a confirmed choice (as on the splash interest page). */
    private static final int CHOOSE_TYPE_CONFIRM = 1;

    private final List<InterestBean> dataList = new ArrayList<>();

    /** The view is the card that shows the interests. */
    public InterestSelectPresenter(Object view) {
    }

    public void setDataList(List<InterestBean> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public InterestBean getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public void setItemSelected(int position, boolean selected) {
        InterestBean item = getItem(position);
        if (item != null) {
            item.setSelected(selected);
        }
    }

    public boolean hasSelectedItem() {
        for (InterestBean item : dataList) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void submitSelected(long pageLoadDuration, String question) {
        StringBuilder answer = new StringBuilder();
        for (InterestBean item : dataList) {
            if (item.isSelected()) {
                answer.append(answer.length() > 0 ? "," : "").append(item.getContent());
            }
        }
        new SplashInterestLogApi(null, pageLoadDuration, CHOOSE_TYPE_CONFIRM, question, answer.toString()).dispatch();
    }
}
