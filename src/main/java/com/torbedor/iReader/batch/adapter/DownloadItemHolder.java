/*
 * Inflates one download row and keeps references to its views, so adapters bind them without
 * repeated lookups. DownloadListAdapter and DownloadingAdapter both build their rows from it, and
 * each uses only the parts it needs.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;

/** A row of the download lists: its check box (while selecting), name, details and delete button. */
public class DownloadItemHolder extends RecyclerView.ViewHolder {
    public final ThreeStateCheckBox checkBox;
    /**
     * The container that DownloadListAdapter shifts sideways in edit mode to make room for the
     * check box.
     */
    public final View content;
    public final TextView name;
    public final TextView info;
    public final TextView delete;

    public DownloadItemHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false));
        checkBox = (ThreeStateCheckBox) itemView.findViewById(R.id.cb_download);
        // Not clickable, so a tap reaches the row's own click listener, which flips the item's
        // check status.
        checkBox.setClickable(false);
        content = itemView.findViewById(R.id.ll_download_content);
        name = (TextView) itemView.findViewById(R.id.download_item_name);
        info = (TextView) itemView.findViewById(R.id.download_item_info);
        delete = (TextView) itemView.findViewById(R.id.download_item_delete);
    }
}
