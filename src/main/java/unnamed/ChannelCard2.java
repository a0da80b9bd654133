package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a channel card from a "channels" array into ActorInfo items, along with a display style
 * and explore flags. parse fills the common ItemListBlock fields and the items, and then runs
 * ListBlockParser on the same object. Last, it patches the navigation url for one card id. A
 * missing "channels" array gives null, while an error after the card is created returns the partly
 * filled card.
 */
public class ChannelCard2 extends ItemListBlock<ActorInfo>
    implements Serializable
{

    public String displayStyle;
    /** The same list as items. */
    public ArrayList<ActorInfo> channels;
    public boolean showExplore;
    public String exploreReason;

    public ChannelCard2()
    {
        viewType = 1;
    }

    public static ChannelCard2 parse(JSONObject jsonobject)
    {
        ChannelCard2 channelcard2 = null;
        if(jsonobject != null)
        {
            try
            {
                // getJSONArray throws when "channels" is absent, and the catch then leaves the
                // result null.
                JSONArray jsonarray = jsonobject.getJSONArray("channels");
                if(jsonarray != null)
                {
                    channelcard2 = new ChannelCard2();
                    channelcard2.items = new ArrayList<>();
                    // Both fields hold one list, so ActorInfo entries added to items also show
                    // through channels.
                    channelcard2.channels = channelcard2.items;
                    ItemListBlock.parseCommon(channelcard2, jsonobject);
                    // Defaults to "tab" when the key is absent.
                    channelcard2.displayStyle = jsonobject.optString("displayStyle", "tab");
                    for(int i = 0; i < jsonarray.length(); i++)
                    {
                        ActorInfo actorinfo = ActorInfo.parse(jsonarray.getJSONObject(i));
                        if(actorinfo != null)
                            channelcard2.items.add(actorinfo);
                    }
                    channelcard2.showExplore = JsonUtils.getJsonBoolean(jsonobject, "show_explore", false);
                    channelcard2.exploreReason = JsonUtils.getJsonString(jsonobject, "show_explore_reason");
                    // Runs after the common fields and items are set.
                    ListBlockParser.parse(channelcard2, jsonobject);
                    // For the "channellist_actor_navigation" card, an empty navigation url is
                    // filled with the navigation name.
                    if(channelcard2.id.equals("channellist_actor_navigation") && TextUtils.isEmpty(channelcard2.navInfo.url) && !TextUtils.isEmpty(channelcard2.navInfo.name))
                        channelcard2.navInfo.url = channelcard2.navInfo.name;
                } else
                {
                    channelcard2 = null;
                }
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
        return channelcard2;
    }
}
