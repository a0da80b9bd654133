package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * A long press on a subscribed channel starts editing with that channel picked up for dragging.
 */
public class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ChannelListActivity activity;

    public ChannelLongClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (ChannelListActivity.isEditing(activity)) {
            ChannelListActivity.enterEditMode(activity, position);
        } else {
            ChannelListActivity.toggleEditModeOf(activity, position);
        }
        return true;
    }
}
