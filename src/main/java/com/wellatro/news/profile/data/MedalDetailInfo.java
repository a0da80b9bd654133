/*
 * Parses a JSON object into a user's medal summary: a nested user record, a medal count and the
 * list of medal entries. fromJSON builds each part with the matching parser of NormalUserInfo or
 * MedalInfo and stores it through the setters. A parsed item therefore always holds a non-null
 * list, while the shared empty item keeps a null one.
 */
package com.wellatro.news.profile.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedalDetailInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    public static MedalDetailInfo EMPTY_USER_ITEM = new MedalDetailInfo();
    private int medalCount;
    private List<MedalInfo> medalInfoList;
    /**
     * Starts as the shared empty user, so the getter returns null only if a setter stores null.
     */
    private NormalUserInfo normalUserInfo = NormalUserInfo.EMPTY_NORMAL_USER;

    public static MedalDetailInfo fromJSON(JSONObject data) {
        if (data == null) {
            return EMPTY_USER_ITEM;
        }
        MedalDetailInfo item = new MedalDetailInfo();
        item.setNormalUserInfo(NormalUserInfo.fromJSON(data.optJSONObject("user_info")));
        JSONArray jsonArray = data.optJSONArray("medal_info");
        List<MedalInfo> medalInfos = new ArrayList<>();
        // An absent or non-array medal_info leaves the list empty rather than null.
        if(jsonArray != null){
            for(int i=0;i<jsonArray.length();i++){
                // One entry is added per array position, so the list size follows the array
                // length, not medal_count.
                MedalInfo medalInfo = MedalInfo.fromJSON(jsonArray.optJSONObject(i));
                medalInfos.add(medalInfo);
            }
        }
        // medal_count is read on its own, defaults to 0, and is not checked against the list size.
        item.setMedalCount(data.optInt("medal_count"));
        item.setMedalInfoList(medalInfos);
        return item;
    }


    public int getMedalCount() {
        return medalCount;
    }

    public List<MedalInfo> getMedalInfoList() {
        return medalInfoList;
    }

    public NormalUserInfo getNormalUserInfo() {
        return normalUserInfo;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public void setMedalInfoList(List<MedalInfo> medalInfoList) {
        this.medalInfoList = medalInfoList;
    }

    public void setNormalUserInfo(NormalUserInfo normalUserInfo) {
        this.normalUserInfo = normalUserInfo;
    }
}
