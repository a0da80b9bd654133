package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;

/** The list adapter of a business profile's vine videos, bound to the profile's vertical presenter. */
public class ProfileVineAdapter extends NewRecyclerViewAdapter {
    public ProfileVineAdapter(Context context, ActionHelperRelatedData relatedData, VerticalPresenter presenter) {
        super(relatedData, new AdvertisementReport());
        setPresenter(presenter);
    }
}
