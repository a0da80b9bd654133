/*
 * Base for messages that wrap a list of child messages. It parses its own base fields, then hands
 * each object in the "info" array to the subclass's parseItem. The results are collected in order
 * in info.
 */
package com.wellatro.news.data.message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NestedMessage<T extends BaseMessage> extends BaseMessage {
    private static final long serialVersionUID =-2398479115580476993L;
    /**
     * Created up front, so it is never null. Parsing appends to it, so calling parseFromJson twice
     * on one instance doubles the list.
     */
    public List<T> info=new ArrayList<>();
    public String date;

    @Override
    public void parseFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseFromJson(json);

        // An array entry that is not a JSON object throws JSONException. The exception is logged,
        // that entry is skipped and the loop continues, so info can end up shorter than the array.
        // A missing or empty array leaves info empty.
        JSONArray array =json.optJSONArray("info");
        if (array!=null&&array.length() > 0) {
            for (int i=0; i <array.length(); i++) {
                try {
                    info.add(parseItem(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Must return a fully parsed child. The subclasses in this package construct the child and
     * call its parseFromJson.
     */
    public abstract T parseItem(JSONObject info);
}
