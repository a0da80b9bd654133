package unnamed;

import android.view.View;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * The channel editor's tip ("tap to edit"): starts editing as the edit button does.
 */
public class DoneClickListener implements View.OnClickListener {
    private final ChannelListActivity activity;

    public DoneClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ChannelListActivity.isEditing(activity)) {
            ChannelListActivity.toggleEditModeOf(activity, -1);
        }
    }
}
