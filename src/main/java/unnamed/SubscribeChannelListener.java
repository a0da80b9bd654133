package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

/**
 * What a video player's info bar asks its host about the video's source channel: whether it is
 * subscribed, to subscribe it (the callback hears whether that worked) and to open it.
 */
public interface SubscribeChannelListener {
    boolean isSubscribed(String fromId);

    void subscribe(BaseVideoLiveCard card, SubscribeCallback callback);

    void openSource(Context context, BaseVideoLiveCard card);
}
