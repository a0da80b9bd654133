/*
 * Parses a city activity card. Header name, icon, colour and action come from the optional
 * "cardDisplayInfo" block. Url, title, location, date and the first "images" entry come from the
 * top level. parse returns null only for null input, and missing string fields become empty
 * strings.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CityActivityCard extends NewsItem
    implements Serializable
{
    public String headerName;
    public String action;
    public String headerNameColor;
    public String headerIcon;
    public String location;

    public CityActivityCard()
    {
        viewType = 109;
    }

    public static CityActivityCard parse(JSONObject jsonobject)
    {
        CityActivityCard cityactivitycard = null;
        if(jsonobject != null)
        {
            cityactivitycard = new CityActivityCard();
            parseCommon(cityactivitycard, jsonobject);
            JSONObject jsonobject1 = jsonobject.optJSONObject("cardDisplayInfo");
            if(jsonobject1 == null)
                jsonobject1 = new JSONObject();
            cityactivitycard.headerName = jsonobject1.optString("headerName");
            cityactivitycard.headerIcon = jsonobject1.optString("headerIcon");
            cityactivitycard.headerNameColor = jsonobject1.optString("headerNameColor");
            cityactivitycard.action = jsonobject1.optString("action");
            cityactivitycard.url = jsonobject.optString("url");
            // The title is read from "text", not "title".
            cityactivitycard.title = jsonobject.optString("text");
            cityactivitycard.location = jsonobject.optString("location");
            cityactivitycard.date = jsonobject.optString("date");
            try
            {
                // A missing, empty or non-array "images" throws, and image is then null rather
                // than an empty string.
                cityactivitycard.image = jsonobject.getJSONArray("images").getString(0);
            }
            catch(JSONException jsonexception)
            {
                cityactivitycard.image = null;
            }
        }
        return cityactivitycard;
    }
}
