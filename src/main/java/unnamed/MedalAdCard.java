/*
 * Parses a medal tally card with gold, silver and bronze counts, an ad image, a landing url, an up
 * count and flag, a doc id and display info. parse returns null only for null input. Missing
 * numbers become 0 and missing strings become empty.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class MedalAdCard extends NewsItem
    implements Serializable
{
    public String adImage;
    public boolean isUp;
    public int upCount;
    public String landingUrl;
    public int goldCount;
    public int silverCount;
    public int bronzeCount;
    public String docId;

    public MedalAdCard()
    {
        viewType = 47;
    }

    public String displayInfo;

    public static MedalAdCard parse(JSONObject jsonobject)
    {
        MedalAdCard medaladcard;
        if(jsonobject == null)
        {
            medaladcard = null;
        } else
        {
            medaladcard = null;
            // The card is created before the reads, so if anything inside the try throws, the
            // partly filled card is returned.
            try
            {
                medaladcard = new MedalAdCard();
                parseCommon(medaladcard, jsonobject);
                medaladcard.adImage = jsonobject.optString("adImage");
                // optInt gives 0 when the key is missing or not a number.
                medaladcard.goldCount = jsonobject.optInt("gold");
                medaladcard.silverCount = jsonobject.optInt("silver");
                medaladcard.bronzeCount = jsonobject.optInt("bronze");
                medaladcard.landingUrl = jsonobject.optString("landingUrl");
                medaladcard.upCount = jsonobject.optInt("up");
                medaladcard.isUp = jsonobject.optBoolean("is_up");
                medaladcard.docId = jsonobject.optString("docid");
                medaladcard.displayInfo = jsonobject.optString("displayInfo");
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        return medaladcard;
    }
}
