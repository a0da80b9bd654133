package com.torbedor.iReader.ui.presenter;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.bookLibrary.model.ChannelDataManager;
import com.torbedor.iReader.bookLibrary.model.ChannelSaveData;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.ui.fragment.BookLibraryFragment;
import com.torbedor.net.HttpChannel;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The book library's presenter: reloads its channels from the channel store and refreshes the
 * shown channel page.
 */
public class BookLibraryPresenter extends FragmentPresenter<BookLibraryFragment> {

    public boolean loading;

    public BookLibraryPresenter(BookLibraryFragment view) {
        super(view);
    }

    public boolean isLoading() {
        return loading;
    }

    /** With no channels kept yet, the store's channels come from the server. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ChannelDataManager.getInstance().getChannelMap().get(ChannelDataManager.KEY_MY).isEmpty()) {
            loadChannels();
        }
    }

    /** Asks the server for the store's channel lists (Channel_Book.Index, under the key they are kept under), keeps them, then shows them. */
    public void loadChannels() {
        loading = true;
        String url = URL.getBookChannelUrl(ChannelDataManager.getInstance().getChannelDataKey());
        PluginRely.getUrlString(false, URL.appendURLParam(url), new PluginRely.IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                if (eventId != HttpChannel.EVENT_FINISH && eventId != HttpChannel.EVENT_ERROR) {
                    return;
                }
                try {
                    JSONObject body = eventId == HttpChannel.EVENT_FINISH ? new JSONObject(String.valueOf(param)).optJSONObject("body") : null;
                    if (body != null) {
                        ChannelSaveData data = new ChannelSaveData();
                        data.myChannels = body.optString(ChannelDataManager.KEY_MY, "[]");
                        data.moreChannels = body.optString(ChannelDataManager.KEY_MORE, "[]");
                        data.activityChannels = body.optString(ChannelDataManager.KEY_ACTIVITY, "[]");
                        data.saveTime = System.currentTimeMillis() / 1000L;
                        ChannelDataManager.getInstance().saveChannelData(data);
                    }
                } catch (Exception e) {
                    // a malformed answer keeps the channels kept before
                }
                final BookLibraryFragment view = getView();
                if (view != null && view.getHandler() != null) {
                    view.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            requestChannels();
                        }
                    });
                } else {
                    loading = false;
                }
            }
        }, null);
    }

    /** Shows the user's channels as the channel store has them now. */
    public void requestChannels() {
        BookLibraryFragment view = getView();
        if (view == null) {
            return;
        }
        loading = true;
        ArrayList<Channel> channels = (ArrayList) ChannelDataManager.getInstance().getChannelMap().get("channel_my");
        view.updateChannelList(channels, view.mChannelViewPager == null ? 0 : view.mChannelViewPager.getCurrentItem(), false);
        loading = false;
    }

    /** Redraws the channel pages. */
    public void requestPageData() {
        BookLibraryFragment view = getView();
        if (view != null && view.mChannelAdapter != null) {
            view.mChannelAdapter.notifyDataSetChanged();
        }
    }
}
