package com.torbedor.iReader.Platform.msg.channel;

import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelMessageRequest;

/**
 * Collects the message requests of the pages (with whether the user is new, "Y"/"N") and sends
 * them together on flush. The message server is not part of this program: flushed requests are
 * logged and dropped, so no messages arrive.
 */
public class MessageChannelManager {
    private static final MessageChannelManager sInstance = new MessageChannelManager();
    private final List<ChannelMessageRequest> mPending = new ArrayList<ChannelMessageRequest>();

    public static MessageChannelManager getInstance() {
        return sInstance;
    }

    public synchronized void request(Object page, ChannelMessageRequest request, String newUser) {
        mPending.add(request);
    }

    /** The periodic check (the rate broadcast): sends what is waiting. */
    public void onRateBroadcast() {
        flush();
    }

    public synchronized void flush() {
        if (!mPending.isEmpty()) {
            LOG.I("MessageChannel", "no message server: " + mPending.size() + " request(s) dropped, keys "
                    + MessageChannelConfig.getInstance().getRequestKeys());
            mPending.clear();
        }
    }
}
