package unnamed;

import android.text.TextUtils;

import com.wellatro.network.QueryMap;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The channel lookups and follow actions of the video and article pages, on top of
 * ChannelManager: find a subscribed channel, follow (subscribe into the current group) or
 * unfollow one, and load the channels recommended with one. Streams deliver on the main thread.
 * A page that only wants to hear whether a follow worked overrides onResult. ChannelManager keeps
 * its own channel model; channels are matched between the two by id, from-id, name and image.
 */
public class SubscribeCallback {

    /** Told whether a subscribe started by a listener worked. */
    public void onResult(boolean success) {
    }

    public Channel getChannel(String fromId) {
        unnamed.Channel local = ChannelManager.getInstance().getChannelItem(fromId);
        if (local == null) {
            return null;
        }
        Channel channel = new Channel();
        channel.id = local.id;
        channel.fromId = local.fromId;
        channel.name = local.name;
        channel.image = local.image;
        return channel;
    }

    public Channel getChannelByFromId(String fromId) {
        return getChannel(fromId);
    }

    public boolean isSubscribed(Channel channel) {
        return channel != null && ChannelManager.isSubscribed(channel);
    }

    public boolean isFollowed(Channel channel) {
        return isSubscribed(channel);
    }

    /** Emits whether the channel is now subscribed. */
    public Observable<Boolean> subscribeChannel(final Channel channel) {
        return Observable.<Boolean>create(emitter -> ChannelManager.getInstance().subscribeChannel(
                HipuApplication.getInstance().currentGroupId, toLocal(channel), "video_info", 0,
                (errCode, subscribed) -> {
                    emitter.onNext(errCode == 0);
                    emitter.onComplete();
                })).observeOn(AndroidSchedulers.mainThread());
    }

    /** Emits whether the channel is now unsubscribed. */
    public Observable<Boolean> unsubscribeChannel(final Channel channel) {
        return Observable.<Boolean>create(emitter -> ChannelManager.getInstance().unsubscribeChannels(
                new String[]{toLocal(channel).id}, (errCode, subscribeId) -> {
                    emitter.onNext(errCode == 0);
                    emitter.onComplete();
                })).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> follow(Channel channel) {
        return subscribeChannel(channel);
    }

    public Observable<Boolean> unfollow(Channel channel) {
        return unsubscribeChannel(channel);
    }

    /** The channels the server recommends to someone looking at the channel with this from-id. */
    public Observable<List<Channel>> fetchRecommendChannels(String fromId) {
        QueryMap query = QueryMap.newInstance().putSafety("channel_id", fromId);
        return ApiFactory.create(ChannelApi.class).queryRecommendChannels(query)
                .map(SubscribeCallback::parseChannels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Channel>> fetchRelatedChannels(String fromId) {
        return fetchRecommendChannels(fromId);
    }

    public Observable<List<Channel>> loadRecommendChannels(String fromId) {
        return fetchRecommendChannels(fromId);
    }

    private static unnamed.Channel toLocal(Channel channel) {
        unnamed.Channel local = new unnamed.Channel();
        local.id = TextUtils.isEmpty(channel.id) ? channel.fromId : channel.id;
        local.fromId = channel.fromId;
        local.name = channel.name;
        local.image = channel.image;
        return local;
    }

    private static List<Channel> parseChannels(JSONObject json) {
        List<Channel> channels = new ArrayList<>();
        JSONArray array = json.optJSONArray("channels");
        for (int i = 0; array != null && i < array.length(); i++) {
            Channel channel = Channel.fromJSON(array.optJSONObject(i));
            if (channel != null) {
                channels.add(channel);
            }
        }
        return channels;
    }
}
