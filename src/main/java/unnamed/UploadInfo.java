package unnamed;

import com.wellatro.news.paikeupload.data.PaiKeUploadStatus;

import org.json.JSONObject;

/**
 * One file of the paike upload page: its local file (and the cover of a video), the URLs it got
 * once uploaded, the progress (0..100) and the status (PaiKeUploadStatus).
 */
public class UploadInfo {
    public String id;
    /** PaiKeMediaType: "image" or "video". */
    public String mediaType;
    public String localPath;
    public String coverPath;
    public String url;
    public String coverUrl;
    public int progress;
    public int status = PaiKeUploadStatus.LOADING;
    /** The page's slot the file is shown in (see PaikeActionHelper.setWebIndex), or empty. */
    public String index = "";

    public UploadInfo(String id, String mediaType, String localPath) {
        this.id = id;
        this.mediaType = mediaType;
        this.localPath = localPath;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("type", mediaType);
            json.put("localPath", localPath);
            json.put("coverPath", coverPath);
            json.put("url", url);
            json.put("coverUrl", coverUrl);
            json.put("progress", progress);
            json.put("status", status);
            json.put("index", index);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return json;
    }

    public static UploadInfo fromJson(JSONObject json) {
        UploadInfo info = new UploadInfo(json.optString("id"), json.optString("type"), json.optString("localPath", null));
        info.coverPath = json.optString("coverPath", null);
        info.url = json.optString("url", null);
        info.coverUrl = json.optString("coverUrl", null);
        info.progress = json.optInt("progress");
        info.status = json.optInt("status", PaiKeUploadStatus.FAILED);
        info.index = json.optString("index");
        return info;
    }
}
