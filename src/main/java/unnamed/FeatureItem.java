/*
 * Parses a feature card: image, title, an action with its name and parameter, log meta, button
 * text and feature type. parse returns null only for null input and checks no field, so any of
 * them may be empty strings.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class FeatureItem extends NewsItem
    implements Serializable
{
    public String actionParam;
    public String action;
    public String actionName;

    public FeatureItem()
    {
        // These stay null until parse runs, and parse turns missing keys into empty strings.
        action = null;
        actionName = null;
        viewType = 10;
    }

    public String buttonText;
    public String featureType;

    public static FeatureItem parse(JSONObject jsonobject)
    {
        FeatureItem featureitem;
        if(jsonobject == null)
        {
            featureitem = null;
        } else
        {
            featureitem = new FeatureItem();
            parseCommon(featureitem, jsonobject);
            featureitem.image = jsonobject.optString("image");
            featureitem.title = jsonobject.optString("title");
            featureitem.action = jsonobject.optString("action");
            featureitem.actionName = jsonobject.optString("actionName");
            featureitem.actionParam = jsonobject.optString("actionParam");
            featureitem.logMeta = jsonobject.optString("logMeta");
            featureitem.buttonText = jsonobject.optString("buttonText");
            featureitem.featureType = jsonobject.optString("featureType");
        }
        return featureitem;
    }
}
