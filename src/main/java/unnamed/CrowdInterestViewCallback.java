package unnamed;

import android.view.View;

import com.wellatro.news.data.InterestBean;

import org.json.JSONObject;

import java.util.List;

/**
 * The crowd interest dialog as its presenter drives it: setData gets the picked interests,
 * setDataAll all of them.
 */
public interface CrowdInterestViewCallback extends InterestView {
    void setDataAll(List<InterestBean> interests);

    void setInterestTitleViewImageUrl(JSONObject prompt);

    void setSelectCountView(int selectMin, int selectMax);

    void updateItemSelected(InterestBean bean, View view);

    void onSelectStatus(boolean isSelected, boolean reachMax);
}
