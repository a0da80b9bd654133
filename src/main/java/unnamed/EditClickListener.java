/*
 * Forwards each tap to the channel list activity's static toggleEditModeOf, passing the activity
 * it was given and -1.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * The channel editor's edit button: starts (or ends) editing.
 */
public class EditClickListener implements View.OnClickListener {
    private final ChannelListActivity activity;

    public EditClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChannelListActivity.toggleEditModeOf(activity, -1);
    }
}
