package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * Fetches the news list of a push topic ("channel/news-list-for-topic"); the reply's "header" says
 * how the page heads it.
 */
public class PushNewsListTask extends NewsListTask implements ListResult<Card> {
    private PushType pushType;

    public PushNewsListTask(TaskListener listener) {
        super(listener);
        setApiPath("channel/news-list-for-topic");
        mApiName = "push_news_list";
    }

    public void setTopicId(String topicId) {
        addParam("topic_id", topicId);
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        super.parseResponseContent(json);
        if (json != null) {
            pushType = PushType.fromJSON(json.optJSONObject("header"));
        }
    }

    public PushType getPushType() {
        return pushType;
    }
}
