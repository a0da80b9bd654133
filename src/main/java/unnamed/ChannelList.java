/*
 * Parses a channel list from "channels" into ActorInfo items. It leaves out media channels and ids
 * starting with "m". Each kept item takes the list's tag, and hasCover becomes true when any kept
 * item has a cover. parse returns null when the array is missing or empty, or when getCount is
 * below 1 after filtering.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelList extends ItemListBlock<ActorInfo>
    implements Serializable
{

    public boolean hasCover;
    public boolean collapsed;

    public ChannelList()
    {
        hasCover = false;
        collapsed = false;
        viewType = 14;
    }

    public static ChannelList parse(JSONObject jsonobject)
    {
        ChannelList channellist = null;
        if(jsonobject != null)
        {
            JSONArray jsonarray = jsonobject.optJSONArray("channels");
            ChannelList channellist1;
            if(jsonarray != null)
            {
                // An empty array returns null before any card is made.
                if(jsonarray.length() < 1)
                    return channellist;
                channellist1 = new ChannelList();
                channellist1.items = new ArrayList<>();
                ItemListBlock.parseCommon(channellist1, jsonobject);
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    ActorInfo actorinfo = ActorInfo.parse(jsonarray.optJSONObject(i));
                    // media channels are left out
                    if(actorinfo != null && !"media".equalsIgnoreCase(actorinfo.type)
                            && (TextUtils.isEmpty(actorinfo.id) || !actorinfo.id.startsWith("m")))
                    {
                        actorinfo.tag = channellist1.tag;
                        channellist1.items.add(actorinfo);
                        if(actorinfo.cover != null)
                            channellist1.hasCover = true;
                    }
                }
            } else
            {
                channellist1 = null;
            }
            // A missing array leaves channellist1 null, so both the missing case and a
            // filtered-out list end as null here.
            channellist = channellist1 == null || channellist1.getCount() < 1 ? null : channellist1;
        }
        return channellist;
    }
}
