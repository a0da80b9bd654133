/*
 * Parses a card of "columns" into ColumnItem items and mirrors each one as an ImageChannelItem in
 * channels, so both lists stay index-aligned. It also reads two DisplayInfo blocks and a display
 * style, and it drops "icon" to "button" when any item lacks an image. Cards tagged
 * "olympic_navigation" or "movie_navigation" are dropped unless their own check passes.
 * getChannels and getMovies build new tab or movie objects from the items on each call.
 */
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
    /** Background image of the image-channel card ("display_info"). */
    public DisplayInfo displayInfo;
    /** Header of the movie card ("info"): its title and the id of the page its header opens. */
    public DisplayInfo info;
    /** The columns as channel tiles, for the image channel rows. */
    public ArrayList<ImageChannelItem> channels = new ArrayList<>();

    /**
     * Holds an id, title and image read from an optional JSON block. parse returns null for a
     * missing block and empty strings for missing keys.
     */
    public static class DisplayInfo implements Serializable {
        public String id;
        public String title;
        public String imageUrl;

        static DisplayInfo parse(JSONObject json) {
            if (json == null) return null;
            DisplayInfo info = new DisplayInfo();
            info.id = json.optString("id");
            info.title = json.optString("title");
            info.imageUrl = json.optString("image");
            return info;
        }
    }

    /**
     * "button" is also the fallback that parse uses when the key is absent or an icon item lacks
     * an image.
     */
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
            // A missing or non-array "columns" makes parse return null, while an empty array still
            // gives a card.
            JSONArray jsonarray = jsonobject.optJSONArray("columns");
            if(jsonarray != null)
            {
                ChannelCard3 channelcard31 = new ChannelCard3();
                channelcard31.items = new ArrayList<>();
                ItemListBlock.parseCommon(channelcard31, jsonobject);
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    // A null or unrecognised column is skipped in both lists, so they stay the
                    // same length.
                    ColumnItem columnitem = ColumnItem.parse(jsonarray.optJSONObject(i));
                    if(columnitem != null)
                    {
                        channelcard31.items.add(columnitem);
                        ImageChannelItem channel = new ImageChannelItem();
                        channel.id = columnitem.id;
                        channel.name = columnitem.name;
                        channel.image = columnitem.image;
                        channelcard31.channels.add(channel);
                    }
                }
                channelcard31.displayInfo = DisplayInfo.parse(jsonobject.optJSONObject("display_info"));
                channelcard31.info = DisplayInfo.parse(jsonobject.optJSONObject("info"));
                channelcard31.displayStyle = jsonobject.optString("displayStyle", "button");
                // the icon style needs an image on every item
                if("icon".equalsIgnoreCase(channelcard31.displayStyle))
                {
                    // A single item without an image switches the style. For example, three items
                    // where one has no image give "button".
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
                // Tags are compared ignoring case, and cards with any other tag or no tag are
                // accepted without a check.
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
     * Needs at least three items, each with a non-empty image. The loop returns true only after
     * every item has been checked, and it returns false at the first item without an image.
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
        // Fails when navInfo is present but its link is empty, when items is null, or when there
        // are fewer than five items. A null navInfo alone does not fail, so five items that all
        // have images and a null navInfo give true.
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

    /** The columns as navigation tabs of the top channel row. */
    public ArrayList<NaviTab> getChannels()
    {
        // Builds a new list on each call, so changes to the returned tabs never reach items.
        ArrayList<NaviTab> tabs = new ArrayList<>();
        for(ColumnItem column : items)
        {
            NaviTabItem tab = new NaviTabItem();
            tab.template = column.template;
            tab.name = column.name;
            tab.image = column.image;
            tab.id = column.id;
            tab.meta = column.meta;
            tab.summary = column.summary;
            tabs.add(tab);
        }
        return tabs;
    }

    /** The columns as movies of the hit-movie card: title, poster and score. */
    public ArrayList<MovieItem> getMovies()
    {
        ArrayList<MovieItem> movies = new ArrayList<>();
        for(ColumnItem column : items)
        {
            // itemId is both the constructor argument and docId, and the score is the column's
            // assistInfo string.
            MovieItem movie = new MovieItem("doc", column.itemId, null);
            movie.docId = column.itemId;
            movie.title = column.name;
            movie.imageUrl = column.image;
            movie.score = column.assistInfo;
            movies.add(movie);
        }
        return movies;
    }
}
