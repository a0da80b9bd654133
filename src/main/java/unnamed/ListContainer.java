/*
 * Parses a container made of a banner and a list of ContainerItem entries from "columns". The
 * banner name, from id and channel name are all required, and at least three entries must parse,
 * or parse returns null. Each entry gets the container's channel id and name as defaults.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListContainer extends ItemListBlock<ContainerItem>
    implements Serializable
{
    public String bannerName;
    public String bannerFromId;
    public String bannerChannelName;

    private ListContainer()
    {
        viewType = 40;
    }

    public static ListContainer parse(JSONObject jsonobject)
    {
        ListContainer listcontainer = null;
        if(jsonobject != null)
        {
            ListContainer listcontainer1 = new ListContainer();
            NewsItem.parseCommon(listcontainer1, jsonobject);
            try
            {
                // getJSONObject throws when "banner" is missing, so the banner fields stay null
                // and the final check fails.
                JSONObject jsonobject1 = jsonobject.getJSONObject("banner");
                if(jsonobject1 != null)
                {
                    // getString throws on the first missing key, so the fields after it stay null.
                    listcontainer1.bannerName = jsonobject1.getString("name");
                    listcontainer1.bannerFromId = jsonobject1.getString("from_id");
                    listcontainer1.bannerChannelName = jsonobject1.getString("channel_name");
                }
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            // Created after the banner block, so a banner error still leaves a list to fill.
            listcontainer1.items = new ArrayList<>();
            try
            {
                JSONArray jsonarray = jsonobject.getJSONArray("columns");
                if(jsonarray != null)
                {
                    for(int i = 0; i < jsonarray.length(); i++)
                    {
                        JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                        ContainerItem containeritem = ContainerItem.parse(listcontainer1.channelId, listcontainer1.channelName, jsonobject2);
                        if(containeritem != null)
                            listcontainer1.items.add(containeritem);
                    }
                }
            }
            catch(JSONException jsonexception1)
            {
                // A bad entry ends the loop, and entries parsed before it are kept.
                jsonexception1.printStackTrace();
            }
            if(listcontainer1.items.size() >= 3 && !TextUtils.isEmpty(listcontainer1.bannerName) && !TextUtils.isEmpty(listcontainer1.bannerFromId) && !TextUtils.isEmpty(listcontainer1.bannerChannelName))
                listcontainer = listcontainer1;
        }
        return listcontainer;
    }
}
