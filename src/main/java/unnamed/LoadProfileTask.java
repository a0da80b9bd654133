/*
 * Requests the profile config endpoint and uses Gson to turn each object in the response's
 * "result" array into a line entry, then replaces the line list held by NaviProfileManager.
 */
package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the Me page configuration ("user/profile-config": its lines) into NaviProfileManager.
 */
public class LoadProfileTask extends BaseApi {

    public LoadProfileTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("user/profile-config");
        mApiName = "profile-config";
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        JSONArray array = response == null ? null : response.optJSONArray("result");
        // A null response, or one without a "result" array, leaves the manager's current lines
        // untouched; an empty array instead sets an empty list.
        if (array == null) {
            return;
        }
        Gson gson = new Gson();
        List<NaviProfileLineData> lines = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so two objects and one number give
            // two lines.
            if (item != null) {
                lines.add(gson.fromJson(item.toString(), NaviProfileLineData.class));
            }
        }
        NaviProfileManager.getInstance().setLines(lines);
    }
}
