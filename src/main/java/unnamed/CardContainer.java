/*
 * Parses a container of other cards from "documents", passing each entry to CardParser. It keeps
 * only children that have an id and an "operationalImage". When three or more are kept, a copy of
 * the last item is added at the front and a copy of the first at the end, and count records this
 * padded size. getItem and getItemCount work through count, so callers always see the padded list.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardContainer extends NewsItem
    implements Serializable
{
    private ArrayList<NewsItem> items;
    private int count;

    public CardContainer()
    {
        viewType = 41;
    }

    public static CardContainer parse(JSONObject jsonobject)
    {
        CardContainer result = null;
        if(jsonobject != null)
        {
            CardContainer cardcontainer = new CardContainer();
            parseCommon(cardcontainer, jsonobject);
            cardcontainer.items = new ArrayList<>();
            cardcontainer.count = 0;
            try
            {
                JSONArray jsonarray = jsonobject.getJSONArray("documents");
                if(jsonarray != null)
                {
                    for(int i = 0; i < jsonarray.length(); i++)
                    {
                        JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                        NewsItem newsitem = CardParser.parse(jsonobject1);
                        // Each child's image is replaced by the child entry's "operationalImage"
                        // field, whatever CardParser set before.
                        newsitem.image = jsonobject1.optString("operationalImage");
                        // A child without channel data takes the container's channel name and id.
                        if(TextUtils.isEmpty(newsitem.channelName))
                            newsitem.channelName = cardcontainer.channelName;
                        if(TextUtils.isEmpty(newsitem.channelId))
                            newsitem.channelId = cardcontainer.channelId;
                        if(!TextUtils.isEmpty(newsitem.id) && !TextUtils.isEmpty(newsitem.image))
                            cardcontainer.items.add(newsitem);
                    }
                }
            }
            catch(JSONException jsonexception)
            {
                // A JSON error stops the loop but keeps the children added so far.
                jsonexception.printStackTrace();
            }
            // For example, kept children A, B, C become C, A, B, C, A, and count is 5.
            if(cardcontainer.items.size() >= 3)
            {
                // copy the last item to the front and the first to the end
                NewsItem newsitem2 = cardcontainer.items.get(cardcontainer.items.size() - 1);
                NewsItem newsitem3 = cardcontainer.items.get(0);
                cardcontainer.items.add(0, newsitem2);
                cardcontainer.items.add(newsitem3);
                cardcontainer.count = cardcontainer.items.size();
                result = cardcontainer;
            }
        }
        return result;
    }

    public int getCount()
    {
        return count;
    }

    public NewsItem getItem(int i)
    {
        NewsItem newsitem;
        // An index outside 0 to count-1 gives null instead of throwing.
        if(i >= count || i < 0)
            newsitem = null;
        else
            newsitem = items.get(i);
        return newsitem;
    }

    public int getItemCount()
    {
        return getCount();
    }
}
