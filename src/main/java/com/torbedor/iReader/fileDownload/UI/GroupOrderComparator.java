/*
 * Sorts groups ascending by their type number, so a group of type 1 comes before one of type 2.
 */
package com.torbedor.iReader.fileDownload.UI;

import java.util.Comparator;

/** Download groups in type order: downloading before downloaded. */
public class GroupOrderComparator implements Comparator<ActivityDownload.DownloadGroup> {
    private final ActivityDownload.DownloadAdapter adapter;

    public GroupOrderComparator(ActivityDownload.DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(ActivityDownload.DownloadGroup a, ActivityDownload.DownloadGroup b) {
        // Equal types compare as 0.
        return a.type - b.type;
    }
}
