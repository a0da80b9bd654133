/*
 * Handles the channel editor's title button. While the editor is in edit mode, a click leaves edit
 * mode; otherwise it acts like the back key, so one button serves both.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.navibar.ChannelListActivity;

/**
 * The channel editor's title button: ends editing, or leaves the editor.
 */
public class BackClickListener implements View.OnClickListener {
    private final ChannelListActivity activity;

    public BackClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ChannelListActivity.isEditing(activity)) {
            ChannelListActivity.toggleEditModeOf(activity, -1);
        } else {
            activity.onBackPressed();
        }
    }
}
