/*
 * Parses one entry of a list container and fills in the channel id and name from the caller's
 * defaults when the entry lacks them. parse requires a non-empty title, source, image and docid
 * and returns null otherwise. sourceName always mirrors source.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ContainerItem extends NewsItem
    implements Serializable
{
    public String source;

    public ContainerItem()
    {
    }

    public String description;
    public String sourceName;

    public static ContainerItem parse(String defaultChannelId, String defaultChannelName, JSONObject jsonobject)
    {
        ContainerItem containeritem;
        if(jsonobject == null)
        {
            containeritem = null;
        } else
        {
            ContainerItem containeritem1 = new ContainerItem();
            parseCommon(containeritem1, jsonobject);
            // Defaults are applied after parseCommon, so values from the entry win.
            if(TextUtils.isEmpty(containeritem1.channelId))
                containeritem1.channelId = defaultChannelId;
            if(TextUtils.isEmpty(containeritem1.channelName))
                containeritem1.channelName = defaultChannelName;
            // The id comes from "docid" and replaces any id that parseCommon set.
            containeritem1.id = jsonobject.optString("docid");
            containeritem1.image = jsonobject.optString("image");
            containeritem1.title = jsonobject.optString("title");
            containeritem1.source = jsonobject.optString("source");
            containeritem1.sourceName = containeritem1.source;
            containeritem1.description = jsonobject.optString("description");
            if(TextUtils.isEmpty(containeritem1.title) || TextUtils.isEmpty(containeritem1.source) || TextUtils.isEmpty(containeritem1.image) || TextUtils.isEmpty(containeritem1.id))
                containeritem = null;
            else
                containeritem = containeritem1;
        }
        return containeritem;
    }
}
