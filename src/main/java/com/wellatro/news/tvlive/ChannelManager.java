/*
 * Holds one process-wide, static copy of the live TV channel list and a single listener. load
 * dispatches one ChannelListApi request at a time; its callback stores the parsed channels, or
 * null on any failure, and passes them to whichever listener is set by then. setChannelListener
 * answers at once from the stored list or starts a load, and release clears everything and bumps a
 * generation counter so callbacks of requests started earlier are ignored.
 */
package com.wellatro.news.tvlive;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.tasks.BaseTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.ApiRequest;
import unnamed.BaseApi;
import unnamed.TaskListener;
import unnamed.TvChannel;

/**
 * The live TV channels of a session ("tv/channel-list", the channels in "result"): init starts
 * loading them, the listener set hears the list once it is there (null when the load failed; the
 * next listener set loads again), release forgets them and any load under way.
 */
public class ChannelManager {

    public interface ChannelListener {
        void onChannelsLoaded(ArrayList<TvChannel> channels);
    }

    private static ArrayList<TvChannel> channels;
    private static ChannelListener listener;
    private static boolean loading;
    /**
     * Incremented by release; each load captures it, and a callback whose captured value differs
     * drops its result.
     */
    private static int generation;

    public static void init(HipuApplication application) {
        load();
    }

    public static void release() {
        channels = null;
        listener = null;
        loading = false;
        generation++;
    }

    public static void setChannelListener(ChannelListener channelListener) {
        listener = channelListener;
        if (listener == null) {
            return;
        }
        if (channels != null) {
            listener.onChannelsLoaded(channels);
        } else {
            load();
        }
    }

    private static void load() {
        // A request is already out; its callback will reach whatever listener is set when it
        // finishes, so no second one is sent.
        if (loading) {
            return;
        }
        loading = true;
        final int gen = generation;
        new ChannelListApi(new TaskListener<ChannelListApi>() {
            @Override
            public void onAllFinish(ChannelListApi task) {
                if (gen != generation) {
                    return;
                }
                loading = false;
                boolean ok = task.getResult() != null && task.getResult().isSuccess()
                        && task.getAPIResult() != null && task.getAPIResult().isSuccess();
                // An empty but successful list is stored as non-null, so later listeners get it
                // without reloading; only a failure leaves null and lets the next
                // setChannelListener try again.
                channels = ok ? task.channels : null;
                if (listener != null) {
                    listener.onChannelsLoaded(channels);
                }
            }

            @Override
            public void onCancel() {
                if (gen != generation) {
                    return;
                }
                loading = false;
            }
        }).dispatch();
    }

    static class ChannelListApi extends BaseApi {
        final ArrayList<TvChannel> channels = new ArrayList<>();

        ChannelListApi(TaskListener listener) {
            super(listener);
            mApiRequest = new ApiRequest("tv/channel-list");
            mApiName = "channel-list";
        }

        @Override
        public void parseResponseContent(JSONObject response) {
            JSONArray array = response == null ? null : response.optJSONArray("result");
            for (int i = 0; array != null && i < array.length(); i++) {
                TvChannel channel = TvChannel.fromJson(array.optJSONObject(i));
                if (channel != null) {
                    channels.add(channel);
                }
            }
        }
    }
}
