/*
 * Models one column entry and parses it from JSON, choosing the key that fills target by the
 * entry's template. ColumnTemplate maps the JSON "template" label to a constant, and parse returns
 * null for an unknown or missing label. templateName gives a separate short name for each
 * template. toChannel turns a channel-template column into a Channel. Most fields are plain
 * holders that parse does not fill.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class ColumnItem extends Article
    implements Serializable
{
    /**
     * Each constant holds the label used in the JSON, and toString returns that label.
     */
    public enum ColumnTemplate
    {
        VERTICAL("vertical"),
        NAVI_LEVEL1("navigation_level1"),
        NAVI_LEVEL2("navigation_level2"),
        CHANNEL("channel"),
        DOC("docid"),
        DIVIDER("divider"),
        URL("url");

        private final String label;

        ColumnTemplate(String label)
        {
            this.label = label;
        }

        @Override
        public String toString()
        {
            return label;
        }

        /**
         * Needs an exact, case-sensitive match. For example, "docid" gives DOC, while "doc" or
         * "DocId" give null.
         */
        public static ColumnTemplate fromLabel(String s)
        {
            if(s != null)
            {
                for(ColumnTemplate columntemplate : values())
                {
                    if(columntemplate.label.equals(s))
                        return columntemplate;
                }
            }
            return null;
        }
    }


    public ColumnTemplate template;
    public String target;
    public String name;
    public String image;
    public String cover;
    public String summary;
    public String nameIndex;
    public String assistInfo;
    public String landingTitle;
    public boolean enabled;
    public String introduction;
    public String impId;
    public String meta;
    public String pageId;
    public String itemId;
    public boolean needVerify;
    public String videoUrl;
    public int duration;
    public String parentDocId;
    public String refDocId;
    public String channel;
    public String channelImage;
    public String channelType;
    public String channelSummary;
    public String channelInfo;
    public String sourceImageUrl;
    public String contentTag;
    public String tagIconUrl;
    public List<String> tags;
    public List<String> tagTypes;
    public List<String> tagNames;
    public List<String> tagValues;
    public List<String> keywords;
    public String logChannelId;
    public String logImpressionId;
    public String logCategory;
    public String logPageId;
    public boolean openDetailOnPlay;
    public int cardStyle;
    public boolean hideToggle;
    public String dislikeReasons;
    public List<String> dislikeTags;
    public boolean played;
    /**
     * Transient fields are not serialized. Java deserialization of this class does not run its
     * constructor, so after a round trip cachedPosition reads 0 and visible reads false, not -1
     * and true.
     */
    public transient int cachedPosition;
    public transient boolean dirty;
    public transient boolean visible;

    public ColumnItem()
    {
        nameIndex = "";
        assistInfo = "";
        landingTitle = null;
        enabled = true;
        introduction = "";
        impId = null;
        meta = null;
        pageId = null;
        itemId = null;
        needVerify = false;
        cachedPosition = -1;
        dirty = false;
        visible = true;
    }

    /**
     * The short names differ from the labels for three templates. NAVI_LEVEL1 gives "navi_level1"
     * where its label is "navigation_level1", and DOC gives "doc" where its label is "docid". A
     * null argument throws NullPointerException from the switch.
     */
    public static String templateName(ColumnTemplate columntemplate)
    {
        String s;
        switch(columntemplate)
        {
        case VERTICAL:
            s = "vertical";
            break;

        case NAVI_LEVEL1:
            s = "navi_level1";
            break;

        case NAVI_LEVEL2:
            s = "navi_level2";
            break;

        case CHANNEL:
            s = "channel";
            break;

        case DOC:
            s = "doc";
            break;

        case URL:
            s = "url";
            break;

        case DIVIDER:
            s = "divider";
            break;

        default:
            s = null;
            break;
        }
        return s;
    }

    public static ColumnItem parse(JSONObject jsonobject)
    {
        ColumnItem columnitem = null;
        if(jsonobject != null)
        {
            // optString gives an empty string for a missing "template", which matches no label, so
            // such entries return null.
            ColumnTemplate columntemplate = ColumnTemplate.fromLabel(jsonobject.optString("template"));
            if(columntemplate != null)
            {
                columnitem = new ColumnItem();
                columnitem.name = jsonobject.optString("name");
                columnitem.image = jsonobject.optString("image");
                columnitem.cover = jsonobject.optString("cover");
                columnitem.assistInfo = jsonobject.optString("assist_info");
                columnitem.landingTitle = jsonobject.optString("landing_title");
                columnitem.summary = jsonobject.optString("summary");
                columnitem.pageId = jsonobject.optString("pageId");
                columnitem.itemId = jsonobject.optString("itemId");
                // landingTitle falls back to the name when it is missing or empty.
                if(TextUtils.isEmpty(columnitem.landingTitle))
                    columnitem.landingTitle = columnitem.name;
                columnitem.template = columntemplate;
                // The key for target depends on the template. For example, CHANNEL reads "from_id"
                // and DOC reads "docid", while DIVIDER reads nothing and leaves target null.
                switch(columnitem.template)
                {
                case VERTICAL:
                    columnitem.target = jsonobject.optString("interest_id");
                    break;

                case NAVI_LEVEL1:
                    columnitem.target = jsonobject.optString("interest_id");
                    columnitem.nameIndex = jsonobject.optString("name_index");
                    break;

                case NAVI_LEVEL2:
                    columnitem.target = jsonobject.optString("interest_id");
                    columnitem.nameIndex = jsonobject.optString("name_index");
                    break;

                case CHANNEL:
                    columnitem.target = jsonobject.optString("from_id");
                    columnitem.introduction = jsonobject.optString("introduction");
                    break;

                case DOC:
                    columnitem.target = jsonobject.optString("docid");
                    break;

                case URL:
                    columnitem.target = jsonobject.optString("url");
                    break;

                default:
                    break;
                }
                // A present "pageid" replaces the "pageId" value read above, and when "pageid" is
                // absent the earlier value is kept.
                columnitem.pageId = jsonobject.optString("pageid", columnitem.pageId);
                columnitem.meta = jsonobject.optString("meta");
                columnitem.impId = jsonobject.optString("impid");
                columnitem.needVerify = jsonobject.optBoolean("needVerify", false);
            }
        }
        return columnitem;
    }

    public void markPlayed()
    {
        played = true;
    }

    /**
     * Non-channel templates give null. Both id and fromId take target, and an id starting with "m"
     * sets the type to "media". An empty cover gives a null image, and the summary is copied only
     * when it is non-empty.
     */
    public Channel toChannel()
    {
        Channel channel1;
        if(ColumnTemplate.CHANNEL != template)
        {
            channel1 = null;
        } else
        {
            channel1 = new Channel();
            channel1.id = target;
            channel1.fromId = channel1.id;
            if(!TextUtils.isEmpty(channel1.fromId) && channel1.fromId.startsWith("m"))
                channel1.type = "media";
            if(TextUtils.isEmpty(cover))
                channel1.image = null;
            else
                channel1.image = cover;
            channel1.name = name;
            if(!TextUtils.isEmpty(summary))
                channel1.summary = summary;
        }
        return channel1;
    }
}
