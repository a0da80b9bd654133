package unnamed;

import org.askerov.dynamicgrid.DynamicGridView;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * A dragged channel was dropped: the scroll view may scroll again.
 */
public class ChannelDropListener implements DynamicGridView.OnDropListener {
    private final ChannelListActivity activity;

    public ChannelDropListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionDrop() {
        ChannelListActivity.getChannelAdapter(activity).notifyDataSetChanged();
    }
}
