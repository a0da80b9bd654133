package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.bookLibrary.model.ChannelDataManager;
import com.torbedor.iReader.ui.fragment.BookLibraryFragment;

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
