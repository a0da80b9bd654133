/*
 * Parses a card whose only own field is a url, and returns null when the url is missing or empty.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class UrlCard extends NewsItem
    implements Serializable
{

    public UrlCard()
    {
        viewType = 13;
    }

    public static UrlCard parse(JSONObject jsonobject)
    {
        UrlCard urlcard = null;
        if(jsonobject != null)
        {
            UrlCard urlcard1 = new UrlCard();
            parseCommon(urlcard1, jsonobject);
            urlcard1.url = jsonobject.optString("url");
            if(!TextUtils.isEmpty(urlcard1.url))
                urlcard = urlcard1;
        }
        return urlcard;
    }
}
