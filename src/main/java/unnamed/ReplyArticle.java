/*
 * Parses a reply article item from JSON: cReply, doc id, title, source, url, a media type from
 * "mtype", and date. parse returns null only for null input.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class ReplyArticle extends NewsItem
    implements Serializable
{
    public String source;
    public String cReply;

    public ReplyArticle()
    {
        viewType = 27;
    }

    public static ReplyArticle parse(JSONObject jsonobject)
    {
        ReplyArticle replyarticle;
        if(jsonobject == null)
        {
            replyarticle = null;
        } else
        {
            replyarticle = new ReplyArticle();
            parseCommon(replyarticle, jsonobject);
            replyarticle.cReply = jsonobject.optString("c_reply");
            // The id comes from "docid" and replaces any id that parseCommon set.
            replyarticle.id = jsonobject.optString("docid");
            replyarticle.title = jsonobject.optString("title");
            replyarticle.source = jsonobject.optString("source");
            replyarticle.url = jsonobject.optString("url");
            replyarticle.mediaType = jsonobject.optInt("mtype");
            replyarticle.date = jsonobject.optString("date");
        }
        return replyarticle;
    }
}
