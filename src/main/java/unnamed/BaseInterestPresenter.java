/*
 * Holds a list of interests and the user's choices on it. Selection lives in each InterestBean:
 * selectItem sets it and reset clears it, and getSelected gathers the selected beans in list
 * order. buildParams writes them into params as one comma-joined string, and appendLog copies that
 * string into a log. loadData(int, String) runs both and sends the log. saveSelection updates the
 * interest card only when something is selected.
 */
package unnamed;

import com.wellatro.news.data.InterestBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The interests of an interest page and the user's picks: the picks go to the server as an interest
 * log (loadData) and, once saved, the interests count as chosen.
 */
public class BaseInterestPresenter implements InterestDataSource {
    /**
     * The choose-type value sent with the interest log; loadData(int, String) passes no other.
     */
    private static final int CHOOSE_TYPE_CONFIRM = 1;
    private InterestClickListener listener;
    private final List<InterestBean> dataList = new ArrayList<>();
    /**
     * Replaced rather than cleared by reset, so a JSONObject handed out by getParams before a
     * reset keeps the old picks.
     */
    private JSONObject params = new JSONObject();

    public BaseInterestPresenter(InterestClickListener listener) {
        this.listener = listener;
    }

    public List<InterestBean> getDataList() {
        return dataList;
    }

    public List<InterestBean> getInterests() {
        return dataList;
    }

    public InterestClickListener getListener() {
        return listener;
    }

    public JSONObject getParams() {
        return params;
    }

    protected List<InterestBean> getSelected() {
        List<InterestBean> selected = new ArrayList<>();
        for (InterestBean bean : dataList) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    public boolean isChosen() {
        return !getSelected().isEmpty();
    }

    public void reset() {
        for (InterestBean bean : dataList) {
            bean.setSelected(false);
        }
        params = new JSONObject();
    }

    public void buildParams() {
        StringBuilder answer = new StringBuilder();
        for (InterestBean bean : getSelected()) {
            // Example: picks "music" then "travel" in list order give "music,travel"; with none
            // selected, nothing is appended.
            answer.append(answer.length() > 0 ? "," : "").append(bean.getContent());
        }
        try {
            params.put("interests", answer.toString());
        } catch (JSONException e) {
            // put fails only for a null name or a non-finite number, and neither can occur here,
            // so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public void appendLog(LogJson logJson) {
        try {
            // optString gives an empty value when buildParams has not run since the last reset.
            logJson.put("interests", params.optString("interests"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void loadData() {
        if (listener != null) {
            listener.setData(dataList);
        }
    }

    /** Sends the picks as an interest log. */
    public void loadData(int duration, String question) {
        // buildParams runs first so the log carries the current picks, not those of an earlier
        // call.
        buildParams();
        LogJson log = new LogJson();
        appendLog(log);
        new SplashInterestLogApi(null, duration, CHOOSE_TYPE_CONFIRM, question, log.toString()).dispatch();
    }

    public void saveSelection() {
        if (isChosen()) {
            InterestDataManager.getInstance().updateInterestCard();
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public InterestBean getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public void selectItem(int position, boolean selected) {
        InterestBean bean = getItem(position);
        if (bean != null) {
            bean.setSelected(selected);
        }
    }

    public void release() {
        // After release, the no-argument loadData does nothing.
        listener = null;
    }
}
