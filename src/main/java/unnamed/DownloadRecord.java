package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app downloads started from ads, kept in a file of the app so the download manager page can
 * list them: download starts (or restarts) one, pauseDownload stops it, getDownloads lists the
 * ones whose app is not installed yet.
 */
public class DownloadRecord {
    private static final String FILE_NAME = "ad_download_records";

    /** The ads whose app was downloaded through a record. */
    public static final Set<Long> downloadedAids = Collections.synchronizedSet(new HashSet<Long>());

    private static List<AdvertisementCard> records;

    /** source says where the download was started (3: the download manager page). */
    public static synchronized void download(Context context, AdvertisementCard card, int source) {
        if (context == null || card == null) {
            return;
        }
        Logger2.debug("DownloadRecord", "download " + card.getAid() + " from " + source);
        AdClickRouter.create(card).handleAction(context, 1, null);
        card.setDownloadStatus(2);
        downloadedAids.add(card.getAid());
        List<AdvertisementCard> list = load(context);
        remove(list, card.getAid());
        list.add(0, card);
        save(context);
    }

    /** The system download manager cannot hold a download: the running one is dropped, status 4. */
    public static synchronized void pauseDownload(AdvertisementCard card) {
        Context context = AppContext.getContext();
        if (card == null || context == null) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null && !TextUtils.isEmpty(card.getClickUrl())) {
            Cursor cursor = manager.query(new DownloadManager.Query()
                    .setFilterByStatus(DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PENDING));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (card.getClickUrl().equals(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)))) {
                        manager.remove(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
                    }
                }
                cursor.close();
            }
        }
        card.setDownloadStatus(4);
        List<AdvertisementCard> list = load(context);
        remove(list, card.getAid());
        list.add(0, card);
        save(context);
    }

    /** Newest first; an ad whose apk is on the device shows as downloaded (103). */
    public static synchronized List<AdvertisementCard> getDownloads(Context context) {
        List<AdvertisementCard> result = new ArrayList<>();
        for (AdvertisementCard card : load(context)) {
            if (AdDownloadHelper.isAppInstalled(card.getPackageName(), context)) {
                continue;
            }
            if (!TextUtils.isEmpty(ApkInstallHelper.getApkPath(card))) {
                card.setDownloadStatus(103);
                card.setDownloadProgress(100);
            }
            result.add(card);
        }
        return result;
    }

    private static void remove(List<AdvertisementCard> list, long aid) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAid() == aid) {
                list.remove(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<AdvertisementCard> load(Context context) {
        if (records == null) {
            records = new ArrayList<>();
            File file = new File(context.getFilesDir(), FILE_NAME);
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    records.addAll((List<AdvertisementCard>) in.readObject());
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
        }
        return records;
    }

    private static void save(Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), FILE_NAME)))) {
            out.writeObject(new ArrayList<>(records));
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
