package unnamed;

import android.view.View;

import com.wellatro.news.data.InterestBean;

import java.util.List;

/**
 * A view that shows interests to pick: it gets the interests, and shows an item as picked or not.
 */
public interface InterestClickListener {
    void setData(List<InterestBean> interests);

    void updateItemSelected(View itemView, boolean selected);
}
