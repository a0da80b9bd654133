package unnamed;

import org.json.JSONObject;

/**
 * The popup the server offers after an update: its picture, when it may show (start and end, in seconds),
 * its kind, and the action a tap runs.
 */
public class UpdatePopupData {
    private String id;
    private String imageUrl;
    private long startTime;
    private long endTime;
    private int popupType;
    private String action;
    private JSONObject actionParam;

    public static UpdatePopupData fromJson(JSONObject json) {
        UpdatePopupData data = new UpdatePopupData();
        data.id = json.optString("id");
        data.imageUrl = json.optString("image");
        data.startTime = json.optLong("start_time");
        data.endTime = json.optLong("end_time");
        data.popupType = json.optInt("popup_type");
        data.action = json.optString("action");
        data.actionParam = json.optJSONObject("action_param");
        return data;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPopupType() {
        return popupType;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getActionParam() {
        return actionParam;
    }
}
