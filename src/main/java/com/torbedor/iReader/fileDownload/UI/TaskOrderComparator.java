/*
 * Orders downloads by name with String.compareTo, which is case-sensitive and goes by character
 * code, so Z sorts before a.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.fileDownload.FileDownloadProperty;
import java.util.Comparator;

/** The downloads of a group by name. */
public class TaskOrderComparator implements Comparator<FileDownloadProperty> {
    private final ActivityDownload.DownloadGroup group;

    public TaskOrderComparator(ActivityDownload.DownloadGroup group) {
        this.group = group;
    }

    @Override
    public int compare(FileDownloadProperty a, FileDownloadProperty b) {
        // A null name counts as empty and so sorts first.
        String x = a.name == null ? "" : a.name;
        String y = b.name == null ? "" : b.name;
        return x.compareTo(y);
    }
}
