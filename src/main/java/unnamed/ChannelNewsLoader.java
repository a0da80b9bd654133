/*
 * Builds request URLs for four channel news list endpoints, runs each through the inherited
 * execute, and turns the JSON handed to onResult into NewsItem2 entries in newsList. Every load
 * method uses the same query layout: a cstart/cend range, a fixed fields list, a refresh value,
 * and then the common app parameters. newsList is null until a response has been parsed.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelNewsLoader extends HttpJsonTask {
    static final String TAG9 = ChannelNewsLoader.class.getSimpleName();
    
    /**
     * Starts null; each parsed response assigns a fresh list instead of clearing the old one, and
     * a null jobj leaves it as it was.
     */
    ArrayList<NewsItem2> newsList = null;
    
    /**
     * Returns the field itself, so callers get the list built from the last parsed response, or
     * null if none has been parsed yet.
     */
    public ArrayList<NewsItem2> getNewsList() {
        return newsList;
    }
    
    /** The code's own host, unless -Dnews.api.host names another (the news-server stand-in). */
    private static String host() {
        return System.getProperty("news.api.host", "http://api.newsapp.example/Website/");
    }

    public boolean loadBestChannelNews(int begin, int end) {
    	StringBuilder url = new StringBuilder();
        // With begin 0 and end 20 the URL starts with
        // channel/news-list-for-best-channel?cstart=0&cend=20, followed by the fields list and
        // refresh=-1.
        url.append(host() + "channel/news-list-for-best-channel");
        url.append("?cstart=" + begin);
        url.append("&cend=" + end);
        url.append("&fields=docid&fields=date&fields=image&fields=image_urls&fields=like&fields=source&fields=title&fields=url&fields=comment_count&image_list=true&offline=true");
        url.append("&refresh=-1");
        appendCommonParams(url);
        String urlstr = url.toString();
        LogUtils.logVerbose(TAG9, "url:\n" + urlstr);
        return execute(urlstr);
    }
   
    public boolean loadBestChannelInfiniteNews(int begin, int end) {
    	StringBuilder url = new StringBuilder();
        url.append(host() + "channel/news-list-for-best-channel");
        url.append("?cstart=" + begin);
        url.append("&cend=" + end);
        url.append("&fields=docid&fields=date&fields=image&fields=image_urls&fields=like&fields=source&fields=title&fields=url&fields=comment_count&image_list=true&offline=true");
        // Differs from loadBestChannelNews only in refresh=-2 and the extra infinite=true flag.
        url.append("&refresh=-2");
        url.append("&infinite=true");
        appendCommonParams(url);
        String urlstr = url.toString();
        LogUtils.logVerbose(TAG9, "url:\n" + urlstr);
        return execute(urlstr);
    }
    
    public boolean loadChannelNews(int begin, int end, String channelId) {
    	StringBuilder url = new StringBuilder();
        url.append(host() + "channel/news-list-for-channel");        
        url.append("?cstart=" + begin);
        url.append("&cend=" + end);
        // channelId is appended exactly as passed, with no encoding.
        url.append("&channel_id=" + channelId);
        url.append("&fields=docid&fields=date&fields=image&fields=image_urls&fields=like&fields=source&fields=title&fields=url&fields=comment_count&image_list=true&offline=true");
        url.append("&refresh=-1");
        appendCommonParams(url);
        String urlstr = url.toString();
        LogUtils.logVerbose(TAG9, "url:\n" + urlstr);
        return execute(urlstr);
    }
    
    public boolean loadHotChannelNews(int begin, int end) {
    	StringBuilder url = new StringBuilder();
        url.append(host() + "channel/news-list-for-hot-channel");        
        url.append("?cstart=" + begin);
        url.append("&cend=" + end);
        url.append("&fields=docid&fields=date&fields=image&fields=image_urls&fields=like&fields=source&fields=title&fields=url&fields=comment_count&image_list=true&offline=true");
        url.append("&refresh=-1");
        appendCommonParams(url);
        String urlstr = url.toString();
        LogUtils.logVerbose(TAG9, "url:\n" + urlstr);
        return execute(urlstr);
    }

    /**
     * Every parameter here starts with '&', so this must run after the '?' that opens the query;
     * each load method calls it last, just before execute.
     */
    private void appendCommonParams(StringBuilder url) {
        url.append("&appid=YOUR_APP_ID");
        url.append("&version=" + "020115");
        url.append("&platform=1");
        url.append("&cv=" + ReportVersionUtil.getAppVersion());
    }

    @Override
    protected void onResult(JSONObject jobj) {
        if(jobj != null) {
            try {
                // check news list
                int code = jobj.getInt("code");
                // Code 41 yields an empty, non-null list and skips the result array entirely.
                if(code == 41) {
                    newsList = new ArrayList<NewsItem2>();
                    return;
                }
            } catch(JSONException e) {
                e.printStackTrace();
                LogUtils.logWarn(TAG9, "parse get channel news list json result failed");
            }

            try {
                JSONArray arr = jobj.getJSONArray("result");
                // The new list is assigned only after getJSONArray succeeds, so a missing or
                // malformed result array leaves the previous list in place.
                newsList = new ArrayList<NewsItem2>();
                for(int i = 0; i < arr.length(); ++i) {
                    // optJSONObject gives null for entries that are not objects; whatever
                    // CardParser returns is kept only when it is a non-null NewsItem2, so other
                    // card kinds are silently dropped.
                    JSONObject obj = arr.optJSONObject(i);
                    NewsItem item = CardParser.parse(obj);
                    if (item != null && item instanceof NewsItem2) {
                        newsList.add((NewsItem2) item);
                    }
                }
            } catch(JSONException e) {
                e.printStackTrace();
                LogUtils.logWarn(TAG9, "parse get channel news list json result failed");
            }            
        }
    }
   
}
