package unnamed;

import com.torbedor.iReader.batch.model.DownloadData;

/** What the download screen does with a row of its downloading list: pause or restart it, or drop it. */
public interface DownloadView {
    void onDownloadClick(DownloadData data);

    void onDownloadDelete(DownloadData data);
}
