/*
 * Holds a topic query result and a more-pages flag. filter both decides whether the result is
 * usable and removes invalid topics from the list in place. Topic and Channel travel through
 * Parcel. Topic writes name, fromid, card_bg and then channel, and its constructor reads them back
 * in that same order, so the two must stay matched.
 */
package com.wellatro.apidatasource.api.talk.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Iterator;
import java.util.List;

import unnamed.BaseModel;

@Keep
public class QueryTopicsModel extends BaseModel {
    private boolean hasmore;
    private List<Topic> result;
    public boolean filter() {
        // && binds tighter than ||, so r is true when the list is non-empty, or when hasmore is
        // false. Example: null result with hasmore true gives false; empty result with hasmore
        // false gives true.
        boolean r = this.result != null && !this.result.isEmpty() || !this.hasmore;
        if (r && this.result != null) {
            if (!this.result.isEmpty()) {
                Iterator<Topic> iterator = this.result.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else {
                        Topic topic = iterator.next();
                        // A topic is kept only when it is non-null with non-empty name and fromid;
                        // the others are removed through the iterator, so the list must support
                        // remove.
                        if (topic != null && !TextUtils.isEmpty(topic.name) && !TextUtils.isEmpty(topic.fromid)) {
                            continue;
                        } else {
                            iterator.remove();
                            continue;
                        }
                    }
                }
            }
        }
        // r is computed before pruning, so a list whose every topic was removed still returns
        // true.
        return r;
    }

    /**
     * Returns the same list filter prunes, so removals show here.
     */
    public List<Topic> getTopics() {
        return this.result;
    }

    public boolean hasMore() {
        return this.hasmore;
    }

    @Keep
    public static class Channel implements Parcelable {
        public Channel(Parcel parcel) {
            // Reads the single string that writeToParcel writes.
            this.topicSummary = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
        private String topicSummary;
        public static final Creator<Channel> CREATOR = new Creator<Channel>() {
            @Override
            public Channel createFromParcel(Parcel parcel) {
                return new Channel(parcel);
            }
            @Override
            public Channel[] newArray(int n) {
                return new Channel[n];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int n) {
            parcel.writeString(this.topicSummary);
        }
    }

    @Keep
    public static class Topic implements Parcelable {

        private Channel channel;
        private String name;
        private String fromid;
        private String card_bg;
        public static final Creator<Topic> CREATOR = new Creator<Topic>() {
            @Override
            public Topic createFromParcel(Parcel parcel) {
                return new Topic(parcel);
            }
            @Override
            public Topic[] newArray(int n) {
                return new Topic[n];
            }
        };
        public Topic(Parcel parcel) {
            this.name = parcel.readString();
            this.fromid = parcel.readString();
            this.card_bg = parcel.readString();
            // Channel's own class loader is used so the nested Parcelable can be rebuilt; this
            // read comes last, matching writeToParcel.
            this.channel = parcel.readParcelable(Channel.class.getClassLoader());
        }

        public String getCardBackground() {
            return this.card_bg;
        }

        public String getFromId() {
            return this.fromid;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Gives "" when there is no channel, but can still return null if the channel's summary is
         * null.
         */
        public String getTopicSummary() {
            if (this.channel == null) {
                return "";
            }
            return this.channel.topicSummary;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int n) {
            parcel.writeString(this.name);
            parcel.writeString(this.fromid);
            parcel.writeString(this.card_bg);
            parcel.writeParcelable(this.channel, n);
        }

    }

}
