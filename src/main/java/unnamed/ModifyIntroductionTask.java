package unnamed;

import com.wellatro.news.profile.data.CoinItem;

import org.json.JSONObject;

/**
 * Changes one field of the user's profile (introduction, sex, birthday or location); the answer
 * gives back the stored values and any coins earned for filling them in.
 */
public class ModifyIntroductionTask extends BaseApiTask {

    public String introduction;
    public String gender;
    public String birthday;
    public String location;
    public CoinItem coinInfo = CoinItem.EMPTY_ITEM;
    public CoinItem rewardInfo = CoinItem.EMPTY_ITEM;

    public ModifyIntroductionTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("user/modify-profile");
        mApiName = "modify_profile";
    }

    public void setIntroduction(String utk, String introduction) {
        this.introduction = introduction;
        mApiRequest.put("utk", utk);
        mApiRequest.put("introduction", introduction);
    }

    public void addParam(String key, String value) {
        mApiRequest.put(key, value);
        remember(key, value);
    }

    public void putParam(String key, String value) {
        addParam(key, value);
    }

    /** Until the answer is parsed, the fields hold the values that were sent. */
    private void remember(String key, String value) {
        if ("sex".equals(key)) {
            gender = value;
        } else if ("birthday".equals(key)) {
            birthday = value;
        } else if ("location".equals(key)) {
            location = value;
        }
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        if (json == null) {
            return;
        }
        introduction = json.optString("introduction", introduction);
        gender = json.optString("sex", gender);
        birthday = json.optString("birthday", birthday);
        location = json.optString("location", location);
        coinInfo = CoinItem.fromJSON(json.optJSONObject("coin_info"));
        rewardInfo = coinInfo;
    }
}
