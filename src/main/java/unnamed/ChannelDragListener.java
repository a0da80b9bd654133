/*
 * Keeps the activity's channel list in step with a grid drag by moving the dragged entry from its
 * old index to its new one on each position change.
 */
package unnamed;

import org.askerov.dynamicgrid.DynamicGridView;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * A channel is dragged to a new place in the subscribed grid: the grid's order follows.
 */
public class ChannelDragListener implements DynamicGridView.OnDragListener {
    private final ChannelListActivity activity;

    public ChannelDragListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragStarted(int position) {
    }

    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {
        java.util.List<Channel> channels = ChannelListActivity.getChannelAdapter(activity).getChannels();
        if (oldPosition >= 0 && oldPosition < channels.size() && newPosition >= 0 && newPosition < channels.size()) {
            // remove shifts later items left, so the add at newPosition puts the item exactly
            // there. For example, moving index 1 to 3 in [A,B,C,D] gives [A,C,D,B].
            channels.add(newPosition, channels.remove(oldPosition));
        }
    }
}
