/*
 * Parses a summary card with a title, url, summary, image and up to four short article links.
 * parse returns null unless summary, image and title are all non-empty, and it reads links only
 * after that check passes. Each kept link becomes an ArticleLink pair of text and url.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaikeCard extends NewsItem
    implements Serializable
{
    /**
     * A pair of link text and url that is set once in the constructor and only read afterwards.
     */
    public static class ArticleLink
        implements Serializable
    {
        private String text;
        private String url;

        public String getText()
        {
            return text;
        }

        public String getUrl()
        {
            return url;
        }

        public ArticleLink(String text, String url)
        {
            this.text = text;
            this.url = url;
        }
    }


    public String summary;
    public LinkedList<ArticleLink> links;

    public BaikeCard()
    {
        summary = null;
        links = new LinkedList<>();
        viewType = 12;
    }

    public static BaikeCard parse(JSONObject jsonobject)
    {
        BaikeCard baikecard = null;
        if(jsonobject != null)
        {
            BaikeCard baikecard1 = new BaikeCard();
            parseCommon(baikecard1, jsonobject);
            try
            {
                // The title is decoded as URL-encoded UTF-8, and the raw string is kept if that
                // encoding is unsupported.
                baikecard1.title = URLDecoder.decode(jsonobject.optString("title"), "UTF-8");
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                baikecard1.title = jsonobject.optString("title");
            }
            baikecard1.url = jsonobject.optString("url");
            baikecard1.summary = jsonobject.optString("summary");
            baikecard1.image = jsonobject.optString("image");
            // These three fields alone decide validity, so a card with links but no summary is
            // still rejected.
            if(!TextUtils.isEmpty(baikecard1.summary) && !TextUtils.isEmpty(baikecard1.image) && !TextUtils.isEmpty(baikecard1.title))
            {
                JSONArray jsonarray = jsonobject.optJSONArray("links");
                if(jsonarray != null)
                {
                    int i = jsonarray.length();
                    // j counts kept links, not scanned entries, so skipped entries do not use up
                    // one of the four places.
                    int j = 0;
                    // at most 4 links are kept
                    for(int k = 0; k < i && j != 4; k++)
                    {
                        JSONObject jsonobject1 = jsonarray.optJSONObject(k);
                        // The first entry that is not an object ends the scan, and later entries
                        // are never read.
                        if(jsonobject1 == null)
                            break;
                        String text = jsonobject1.optString("text");
                        String url = jsonobject1.optString("url");
                        // A link needs non-empty text and url and a TextLengthUtil length of at
                        // most 9. Text measuring 10 is skipped, and the scan moves on to the next
                        // entry.
                        if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(url) && TextLengthUtil.getLength(text) <= 9)
                        {
                            j++;
                            baikecard1.links.add(new ArticleLink(text, url));
                        }
                    }
                }
                baikecard = baikecard1;
            }
        }
        return baikecard;
    }
}
