package com.torbedor.iReader.bookLibrary.model;

import java.util.ArrayList;

/**
 * The book store's tabs: the user's channels (ChannelDataManager "channel_my"), in their order.
 */
public class BookLibraryManager {
    private static final BookLibraryManager sInstance = new BookLibraryManager();

    public static BookLibraryManager getInstance() {
        return sInstance;
    }

    /** The position of the channel among the store's tabs, or -1. */
    public int indexOf(String channelId) {
        ArrayList<Channel> channels = ChannelDataManager.getInstance().getChannelMap().get(ChannelDataManager.KEY_MY);
        for (int i = 0; channels != null && i < channels.size(); i++) {
            if (channels.get(i).id != null && channels.get(i).id.equals(channelId)) {
                return i;
            }
        }
        return -1;
    }
}
