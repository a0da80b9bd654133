package com.torbedor.iReader.Platform.msg.channel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Values the message channel hands out by key, and the keys the next message request asks for.
 * Values come with the message server's answers (none arrive without that server).
 */
public class MessageChannelConfig {
    private static final MessageChannelConfig sInstance = new MessageChannelConfig();
    private final Set<String> mRequestKeys = new HashSet<String>();
    private final Map<String, String> mValues = new HashMap<String, String>();

    public static MessageChannelConfig getInstance() {
        return sInstance;
    }

    public synchronized void addRequestKey(String key) {
        mRequestKeys.add(key);
    }

    public synchronized Set<String> getRequestKeys() {
        return new HashSet<String>(mRequestKeys);
    }

    public synchronized void putValue(String key, String value) {
        mValues.put(key, value);
    }

    /** The value under the key, or null. */
    public synchronized String getValue(String key) {
        return mValues.get(key);
    }
}
