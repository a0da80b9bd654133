package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * A tap on one of the other channels moves it to the end of the subscribed grid.
 */
public class OtherChannelClickListener implements AdapterView.OnItemClickListener {
    private final ChannelListActivity activity;

    public OtherChannelClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelItem channel = ChannelListActivity.getOtherAdapter(activity).removeChannel(position);
        ChannelGridAdapter grid = ChannelListActivity.getChannelAdapter(activity);
        grid.insertChannel(grid.getCount(), channel);
    }
}
