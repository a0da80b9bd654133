package unnamed;

import com.wellatro.news.data.Channel;

/**
 * A page of a topic's video list: the topic channel, its channel "fake" value, the account asking
 * and the group it was opened from. Made with a(), then i(channel), j(fake), l(account), k(group)
 * and h() to build.
 */
public class TopicRequest extends BaseRequest {
    public Channel channel;
    public String channelFake;
    public String account;
    public String groupFromId;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final TopicRequest request = new TopicRequest();

        /** The topic channel. */
        public Builder i(Channel channel) {
            request.channel = channel;
            return this;
        }

        /** The channel's fake value (empty when the channel is unknown). */
        public Builder j(String channelFake) {
            request.channelFake = channelFake;
            return this;
        }

        /** The account asking. */
        public Builder l(String account) {
            request.account = account;
            return this;
        }

        /** The group the topic was opened from. */
        public Builder k(String groupFromId) {
            request.groupFromId = groupFromId;
            return this;
        }

        public TopicRequest h() {
            return request;
        }
    }
}
