/*
 * Backs a plain text list with the activity's unsubscribed channels: addChannel inserts without
 * duplicates, removeChannel takes one out and refreshes, and reset empties the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.ChannelListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel editor's other channels (not subscribed): a tap adds one to the subscribed grid.
 */
public class OtherChannelAdapter extends BaseAdapter {
    private final ChannelListActivity activity;
    private final List<ChannelItem> channels = new ArrayList<>();

    public OtherChannelAdapter(ChannelListActivity activity) {
        this.activity = activity;
    }

    /**
     * A channel whose id or name matches an existing one is ignored. The position is clamped, so
     * -1 inserts first and 9 on a list of 3 appends. Unlike remove and reset, this does not
     * notify, so the view updates only when the caller refreshes it.
     */
    public void addChannel(int position, ChannelItem channel) {
        for (ChannelItem item : channels) {
            // && binds tighter than ||, so each side is a separate null-checked match.
            if (item.id != null && item.id.equals(channel.id) || item.name != null && item.name.equals(channel.name)) {
                return;
            }
        }
        channels.add(Math.max(0, Math.min(position, channels.size())), channel);
    }

    public ChannelItem removeChannel(int position) {
        ChannelItem channel = channels.remove(position);
        notifyDataSetChanged();
        return channel;
    }

    /**
     * The live list, not a copy; edits through it skip notification.
     */
    public List<ChannelItem> getChannels() {
        return channels;
    }

    public void reset() {
        channels.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.channel_item_other, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.channelName)).setText(getItem(position).name);
        return convertView;
    }
}
