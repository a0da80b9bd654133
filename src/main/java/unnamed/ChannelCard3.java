package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelCard3 extends ItemListBlock<ColumnItem>
    implements Serializable
{

    public String displayStyle;

    public ChannelCard3()
    {
        displayStyle = "button";
        viewType = 26;
    }

    public static ChannelCard3 parse(JSONObject jsonobject)
    {
        ChannelCard3 channelcard3 = null;
        if(jsonobject != null)
        {
            JSONArray jsonarray = jsonobject.optJSONArray("columns");
            // A missing "columns" key returns null. An empty array still yields a card unless a
            // tag check rejects it.
            if(jsonarray != null)
            {
                ChannelCard3 channelcard31 = new ChannelCard3();
                channelcard31.items = new ArrayList<>();
                ItemListBlock.parseCommon(channelcard31, jsonobject);
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    ColumnItem columnitem = ColumnItem.parse(jsonarray.optJSONObject(i));
                    if(columnitem != null)
                        channelcard31.items.add(columnitem);
                }
                // Falls back to "button" when the key is absent.
                channelcard31.displayStyle = jsonobject.optString("displayStyle", "button");
                // the icon style needs an image on every item
                if("icon".equalsIgnoreCase(channelcard31.displayStyle))
                {
                    Iterator<ColumnItem> iterator = channelcard31.items.iterator();
                    while(iterator.hasNext())
                    {
                        if(TextUtils.isEmpty(iterator.next().image))
                        {
                            channelcard31.displayStyle = "button";
                            break;
                        }
                    }
                }
                // Blocks tagged "olympic_navigation" or "movie_navigation" must pass their own
                // validity check; any other tag passes.
                if((!"olympic_navigation".equalsIgnoreCase(channelcard31.tag) || channelcard31.isOlympicNavigationValid()) && (!"movie_navigation".equalsIgnoreCase(channelcard31.tag) || channelcard31.isMovieNavigationValid()))
                    channelcard3 = channelcard31;
            } else
            {
                channelcard3 = null;
            }
        }
        return channelcard3;
    }

    /**
     * Needs at least three items, each with a non-empty image. Returns true once the iterator runs
     * out, and false at the first item without an image.
     */
    private boolean isMovieNavigationValid()
    {
        if(items == null || items.size() < 3)
            return false;
        Iterator<ColumnItem> iterator = items.iterator();
        ColumnItem columnitem;
        do
        {
            if(!iterator.hasNext())
                return true;
            columnitem = iterator.next();
        } while(!TextUtils.isEmpty(columnitem.image));
        return false;
    }

    private boolean isOlympicNavigationValid()
    {
        // Fails when navInfo is present with an empty link, or when there are fewer than five
        // items. Every item must also have an image.
        if(navInfo != null && TextUtils.isEmpty(navInfo.link) || items == null || items.size() < 5)
            return false;
        Iterator<ColumnItem> iterator = items.iterator();
        ColumnItem columnitem;
        do
        {
            if(!iterator.hasNext())
                return true;
            columnitem = iterator.next();
        } while(!TextUtils.isEmpty(columnitem.image));
        return false;
    }
}
