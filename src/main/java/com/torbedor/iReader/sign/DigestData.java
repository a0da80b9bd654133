/*
 * Turns a server JSON reply into digest entries, each a DigestData with one field per body key.
 * Both string parsers need "code" 0: the single form also needs a "body" object with a non-null
 * "id" and drops entries whose end time TimeUtil reports as expired, while the list form maps
 * every element of a non-empty "body" array. Both share the JSONObject overload for field mapping.
 * Empty input, any other code and any exception all give null.
 */
package com.torbedor.iReader.sign;

import android.text.TextUtils;

import com.torbedor.iReader.tools.LOG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DigestData extends PlayTasker
        implements Serializable
{

    public static final int STATE_CALENDAR = 3;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOAD_COMPLETE = 0;
    public static final int STATE_LOAD_ERROR = 2;
    public String mAudioUrl;
    public CalendarBean mCalendar;
    public String mCardPic;
    public String mCardRecLag;
    public String mCardTitle;
    public int mDataType;
    public String mDesc;
    public String mDigest;
    public String mEndTime;
    public String mID;
    public String mName;
    public String mPic;
    public String mShareUrl;
    public String mShowTime;
    public String mStartTime;
    public int mType;
    public int mState;
    public int mDefaultImgIndex;
    public boolean isDefault;

    /**
     * Starts with an empty id, the STATE_LOAD_COMPLETE state and a default image index of -1 until
     * a caller sets one.
     */
    public DigestData()
    {
        mID = "";
        mState = STATE_LOAD_COMPLETE;
        mDefaultImgIndex = -1;
    }

    public static DigestData parseBookDigest(String json)
    {
        if(TextUtils.isEmpty(json))
            return null;
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            // getInt throws when "code" is missing or not a number, so such replies end in the
            // catch block and return null.
            int code = jsonObject.getInt("code");
            JSONObject body = jsonObject.optJSONObject("body");
            if(code == 0 && body != null && !body.isNull("id"))
            {
                DigestData data = parseBookDigest(body);
                // The expiry check runs only here, so an entry already past mEndTime gives null
                // instead of a DigestData.
                return TimeUtil.isExpired(data.mEndTime) ? null : data;
            }
        }
        catch(Exception e)
        {
            LOG.e(e);
        }
        return null;
    }

    public static List<DigestData> parseBookDigestList(String json)
    {
        if(TextUtils.isEmpty(json))
            return null;
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            JSONArray jsonArray = jsonObject.optJSONArray("body");
            // An empty array gives null rather than an empty list, so callers see null for every
            // kind of "no data" reply.
            if(code == 0 && jsonArray != null && jsonArray.length() != 0)
            {
                ArrayList<DigestData> list = new ArrayList<>();
                for(int i = 0; i < jsonArray.length(); i++)
                {
                    // Elements are not checked for expiry, and one element that is not an object
                    // makes getJSONObject throw, which drops the whole list.
                    list.add(parseBookDigest(jsonArray.getJSONObject(i)));
                }

                return list;
            }
        }
        catch(Exception e)
        {
            LOG.e(e);
        }
        return null;
    }

    public boolean isDisplayAudio()
    {
        // True only when an audio address was parsed and the type is not 1.
        return !TextUtils.isEmpty(mAudioUrl) && mType != 1;
    }

    /**
     * optString and optInt return "" and 0 for missing keys, so a sparse object still gives a full
     * DigestData with empty strings, never null fields for these keys.
     */
    public static DigestData parseBookDigest(JSONObject obj)
    {
        DigestData data = new DigestData();
        data.mID = obj.optString("id");
        data.mName = obj.optString("name");
        data.mType = obj.optInt("type");
        data.mAudioUrl = obj.optString("audioAddress");
        // The audio address also goes into the inherited mUrl field.
        data.mUrl = data.mAudioUrl;
        data.mDigest = obj.optString("shelfRecLag");
        data.mPic = obj.optString("pic");
        data.mCardPic = obj.optString("cardPic");
        data.mCardTitle = obj.optString("cardTitle");
        data.mCardRecLag = obj.optString("cardRecLag");
        data.mStartTime = obj.optString("startTime");
        data.mShowTime = obj.optString("showTime");
        data.mDesc = obj.optString("desc");
        data.mShareUrl = obj.optString("shareUrl");
        data.mEndTime = obj.optString("endTime");
        return data;
    }
}
