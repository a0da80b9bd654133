package com.torbedor.iReader.bookLibrary.model;

/**
 * The book store channel lists as the channel editor saves them: each list as a JSON array of
 * channels, the ids of "my" channels joined, and when it was saved (seconds).
 */
public class ChannelSaveData {
    public String myChannels;
    public String myChannelIds;
    public String activityChannels;
    public String moreActivityChannels;
    public String moreChannels;
    public long saveTime;
}
