package unnamed;

import android.content.Context;

import com.wellatro.news.data.Channel;

/**
 * What a recommended we-media item does: its channel, opening it, asking for its follow state
 * (answered with a FollowStateEvent), and following or unfollowing it.
 */
public interface RecommendItemPresenter<T> {
    Channel getChannel(T data);

    void onClick(Context context, T data);

    void onStateRequest(T data);

    void onSubscribe(T data);

    void onUnsubscribe(T data);
}
