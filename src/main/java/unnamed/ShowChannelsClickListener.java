package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellatro.news.ui.navibar.ChannelListActivity;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

/**
 * Opens the channel categories to find more channels; the editor hears whether groups changed.
 */
public class ShowChannelsClickListener implements View.OnClickListener {
    private final ChannelListActivity activity;

    public ShowChannelsClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CategoryChannelListActivity.class), 6718);
    }
}
