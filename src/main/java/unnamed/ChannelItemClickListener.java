package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * A tap on a subscribed channel: while editing it leaves the grid (position 0 stays), otherwise
 * the editor closes and opens that channel.
 */
public class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    private final ChannelListActivity activity;

    public ChannelItemClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelGridAdapter adapter = ChannelListActivity.getChannelAdapter(activity);
        Channel channel = adapter.getItem(position);
        if (ChannelListActivity.isEditing(activity)) {
            if (position > 0) {
                adapter.removeChannel(channel);
                activity.onChannelAdded(channel, position);
            }
        } else if (ChannelListActivity.setBackHandled(activity, true)) {
            ChannelListActivity.openChannel(activity, channel.id);
        }
    }
}
