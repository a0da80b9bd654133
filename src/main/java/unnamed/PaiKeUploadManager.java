package unnamed;

import android.text.TextUtils;

import com.wellatro.news.paikeupload.data.PaiKeUploadStatus;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The files of the paike upload page, in the order they were added: the page reads them as JSON,
 * the finished ones are saved (InsightConfig) and loaded again next time.
 */
public class PaiKeUploadManager {
    private static final PaiKeUploadManager INSTANCE = new PaiKeUploadManager();
    private final List<UploadInfo> infos = new ArrayList<>();

    public static PaiKeUploadManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getCount() {
        return infos.size();
    }

    /** Replaces the list by the saved one (a JSON array, see toSaveString). */
    public synchronized void load(String saved) {
        infos.clear();
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                infos.add(UploadInfo.fromJson(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public synchronized String toJson() {
        JSONArray array = new JSONArray();
        for (UploadInfo info : infos) {
            array.put(info.toJson());
        }
        return array.toString();
    }

    /**
     * What to save: the uploaded files; with opt false the file of that id is left out (the page
     * no longer keeps it).
     */
    public synchronized String toSaveString(boolean opt, String id) {
        JSONArray array = new JSONArray();
        for (UploadInfo info : infos) {
            if (info.status == PaiKeUploadStatus.SUCCESS && (opt || !TextUtils.equals(id, info.id))) {
                array.put(info.toJson());
            }
        }
        return array.toString();
    }

    public synchronized UploadInfo getById(String id) {
        for (UploadInfo info : infos) {
            if (TextUtils.equals(id, info.id)) {
                return info;
            }
        }
        return null;
    }

    /** Removes and returns the file of that id. */
    public synchronized UploadInfo takeById(String id) {
        UploadInfo info = getById(id);
        infos.remove(info);
        return info;
    }

    /** Removes and returns the file of that media type whose remote or local address is url. */
    public synchronized UploadInfo takeByTypeAndUrl(String type, String url) {
        Iterator<UploadInfo> it = infos.iterator();
        while (it.hasNext()) {
            UploadInfo info = it.next();
            if (TextUtils.equals(type, info.mediaType) && (TextUtils.equals(url, info.url) || TextUtils.equals(url, info.localPath))) {
                it.remove();
                return info;
            }
        }
        return null;
    }

    /** Adds a new file or replaces the one of the same id; false for a file without id. */
    public synchronized boolean addOrUpdate(UploadInfo info) {
        if (info == null || TextUtils.isEmpty(info.id)) {
            return false;
        }
        if (!updateInfo(info)) {
            infos.add(info);
        }
        return true;
    }

    /** Replaces the file of the same id; false when there is none (deleted meanwhile). */
    public synchronized boolean updateInfo(UploadInfo info) {
        for (int i = 0; i < infos.size(); i++) {
            if (TextUtils.equals(infos.get(i).id, info.id)) {
                infos.set(i, info);
                return true;
            }
        }
        return false;
    }
}
