/*
 * Builds the news list for a channel type from an Android Bundle, reading ids and search fields
 * stored under fixed keys. The group id and group from-id fall back to the application's current
 * values when the bundle has none. The bundle must be non-null, because it is read before any
 * branch is chosen. Type 5 and any unmatched type produce null.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.Group;

public class NewsListFactory {

    public static BaseNewsList create(int targetChannelType, Bundle bundle) {
        final String channelId = bundle.getString("channelid");
        final String fromId = bundle.getString("from_id");
        String groupId = bundle.getString("group_id");
        if (TextUtils.isEmpty(groupId)) {
            groupId = HipuApplication.getInstance().currentGroupId;
        }
            
        String groupFromId = bundle.getString("group_from_id");
        if (TextUtils.isEmpty(groupFromId)) {
            groupFromId = HipuApplication.getInstance().currentGroupFromId;
        }

        BaseNewsList list = null;
        // Type 1 uses the fixed ids "-999" instead of the bundle's channel and from ids.
        if ( targetChannelType == 1 ) {
            list = new PopularNewsList( "-999", "-999", groupId, groupFromId);
        } else if ( targetChannelType == 0 || 
                targetChannelType == 21 ||
                targetChannelType == 25 ||
               targetChannelType == 26 ||
                targetChannelType == 28 ) {
            if (bundle == null) {
                return null;
            }
            // Type 21 takes its ids from the Group serialized under "group"; the other search-like
            // types use the bundle's channelid and from_id.
            if (targetChannelType == 21) {
                Group group = (Group) bundle.getSerializable("group");
                list = new SearchDataSource(group.id, group.fromId, groupId, groupFromId);
            } else {
                list = new SearchDataSource(channelId, fromId, groupId, groupFromId);
            }
        } else if (targetChannelType == 3) {
            if (bundle == null) {
                return null;
            }
            String keyword = bundle.getString("keywords");
            String wordId = bundle.getString("wordId");
            String keywordType = bundle.getString("keywordtype");
            String docChannelId = bundle.getString("doc_channelid");
            String docId = bundle.getString("doc_docid");
            String contentType = bundle.getString("ctype");
            boolean isInArticle = bundle.getBoolean("isInArticle");
            String actionSource = bundle.getString("actionSource");
            // Type 3 builds a ChannelNewsList from the keyword, word id, source document and
            // content-type fields in the bundle.
            list = new ChannelNewsList(docChannelId, wordId, keyword, keywordType,docId, groupId, groupFromId, contentType, isInArticle, actionSource);
        } else if (targetChannelType == 7) {
            if (bundle == null) {
                return null;
            }
            String source = bundle.getString("sourcename");
            list = new TopicNewsList(source, groupId, groupFromId);
        } else if ( targetChannelType == 5 ) {
         } else if (targetChannelType == 6) { 
            list = new LocalNewsList(groupId, groupFromId);
        } else if ( targetChannelType == 4 ) {
            // Type 4 uses the fixed ids "-998".
            list = new PublisherNewsList( "-998", "-998", groupId, groupFromId);
        } else if ( targetChannelType == 13 ) {
            list = new PushNewsList();
        } else if ( targetChannelType == 15 ) {
            String pushChannelId = bundle.getString("channelid");
            list = new PushNewsQueryList(pushChannelId);
        } else if (targetChannelType == 23) {
            String mLeague = bundle.getString("verticalId");
            list = new RangeNewsList(mLeague, groupId, groupFromId);
         } else if (targetChannelType == 9999) {
            list = new TestDataNewsList();
        } else if (targetChannelType == 27) {
            list = new MediaChannelList(channelId, fromId, groupId, groupFromId);
        }
        // Null when no branch assigned a list.
        return list;
    }
}
