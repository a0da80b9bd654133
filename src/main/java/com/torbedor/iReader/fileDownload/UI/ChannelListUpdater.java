/*
 * Handles a tap in the finished-download menu. Any tap closes the dialog, and only the matching
 * item goes on to the activity with the property this listener was built with.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;
import android.widget.AdapterView;
import com.torbedor.iReader.fileDownload.FileDownloadProperty;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/** The menu of a finished download: 5 deletes (or uninstalls) it. */
public class ChannelListUpdater implements OnZYItemClickListener {
    private final ActivityPluginBase activity;
    private final FileDownloadProperty property;

    public ChannelListUpdater(ActivityPluginBase activity, FileDownloadProperty property) {
        this.activity = activity;
        this.property = property;
    }

    @Override
    public void onItemClick(ZYDialog ui, AdapterView<?> parent, View v, int position, long id) {
        ui.dismiss();
        // The item id, not its row position, picks the action, so other ids only close the menu.
        if (id == 5) {
            activity.deleteTask(property);
        }
    }
}
