/*
 * Handles a tap in the unfinished-download menu. Any tap closes the dialog, and only the matching
 * item reaches cancelTask with the property this listener was built with.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;
import android.widget.AdapterView;
import com.torbedor.iReader.fileDownload.FileDownloadProperty;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/** The menu of an unfinished download: 6 cancels it. */
public class ScrollUpdateListener implements OnZYItemClickListener {
    private final ActivityPluginBase activity;
    private final FileDownloadProperty property;

    public ScrollUpdateListener(ActivityPluginBase activity, FileDownloadProperty property) {
        this.activity = activity;
        this.property = property;
    }

    @Override
    public void onItemClick(ZYDialog ui, AdapterView<?> parent, View v, int position, long id) {
        ui.dismiss();
        // The item id, not its row position, picks the action; other ids only close the menu.
        if (id == 6) {
            activity.cancelTask(property);
        }
    }
}
