/*
 * Parses a card that recommends a channel, where the first entry of an optional "docs" array can
 * supply a title, doc id, style and image urls. A "channel" object with a non-empty id and name is
 * required, and parse returns null without one. A doc entry, when present, must have "image_urls"
 * that give one url or at least three non-empty urls.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelRecommendCard extends Article
    implements Serializable
{
    public Channel channel;
    public String forceDocId;
    public String docId;
    public String cardStyle;
    public ArrayList<String> imageUrls;

    public ChannelRecommendCard()
    {
        imageUrls = new ArrayList<>();
        viewType = 60;
    }

    public static ChannelRecommendCard parse(JSONObject jsonobject)
    {
        ChannelRecommendCard channelrecommendcard;
        if(jsonobject == null)
        {
            channelrecommendcard = null;
        } else
        {
            channelrecommendcard = new ChannelRecommendCard();
            if(jsonobject.has("docs"))
            {
                // Only the first doc is read, and a first entry that is not an object skips all
                // doc fields.
                JSONObject jsonobject1 = jsonobject.optJSONArray("docs").optJSONObject(0);
                if(jsonobject1 != null)
                {
                    channelrecommendcard.cardStyle = jsonobject1.optString("cardStyle");
                    channelrecommendcard.title = jsonobject1.optString("title");
                    channelrecommendcard.docId = jsonobject1.optString("docId");
                    // A doc entry without "image_urls" rejects the whole card.
                    if(!jsonobject1.has("image_urls"))
                        return null;
                    JSONArray jsonarray = jsonobject1.optJSONArray("image_urls");
                    for(int j = 0; j < jsonarray.length(); j++)
                    {
                        String imageUrl = jsonarray.optString(j);
                        if(!TextUtils.isEmpty(imageUrl))
                            channelrecommendcard.imageUrls.add(imageUrl);
                    }

                    // Counts of 0 and 2 are rejected. For example, three entries with one empty
                    // leave two urls and give null, while one or three non-empty urls pass.
                    if(channelrecommendcard.imageUrls.size() == 0 || channelrecommendcard.imageUrls.size() == 2)
                        return null;
                }
            }
            // Read after the doc block, so it is set whether or not "docs" exists.
            channelrecommendcard.forceDocId = jsonobject.optString("force_docid");
            JSONObject jsonobject2 = jsonobject.optJSONObject("channel");
            if(jsonobject2 == null)
            {
                channelrecommendcard = null;
            } else
            {
                channelrecommendcard.channel = Channel.fromJson(jsonobject2);
                // The channel built by Channel.fromJson must have both an id and a name.
                if(TextUtils.isEmpty(channelrecommendcard.channel.id) || TextUtils.isEmpty(channelrecommendcard.channel.name))
                    return null;
            }
        }
        return channelrecommendcard;
    }
}
