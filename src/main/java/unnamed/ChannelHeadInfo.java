package unnamed;

import com.wellatro.news.data.Channel;

/**
 * What the header of a theme channel page shows: its channel, background and name images, doc and
 * read counts, description and whether it is live (display flag 1). Setters chain.
 */
public class ChannelHeadInfo implements ThemeChannelSource {
    private Channel channel;
    private int displayFlag;
    private int docCount;
    private int readCount;
    private String nameImage;
    private String headerBgImage;
    private String description;

    public Channel getChannel() {
        return channel;
    }

    public ChannelHeadInfo setChannel(Channel channel) {
        this.channel = channel;
        return this;
    }

    public int getDisplayFlag() {
        return displayFlag;
    }

    public ChannelHeadInfo setDisplayFlag(int displayFlag) {
        this.displayFlag = displayFlag;
        return this;
    }

    public int getDocCount() {
        return docCount;
    }

    public ChannelHeadInfo setDocCount(int docCount) {
        this.docCount = docCount;
        return this;
    }

    public int getReadCount() {
        return readCount;
    }

    public ChannelHeadInfo setReadCount(int readCount) {
        this.readCount = readCount;
        return this;
    }

    public String getNameImage() {
        return nameImage;
    }

    public ChannelHeadInfo setNameImage(String nameImage) {
        this.nameImage = nameImage;
        return this;
    }

    public String getHeaderBgImage() {
        return headerBgImage;
    }

    public ChannelHeadInfo setHeaderBgImage(String headerBgImage) {
        this.headerBgImage = headerBgImage;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ChannelHeadInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    /** The channel's colour ("#rrggbb"); 0 (none) when it has none or it cannot be read. */
    @Override
    public int getThemeColor() {
        if (channel == null || android.text.TextUtils.isEmpty(channel.color)) {
            return 0;
        }
        try {
            return android.graphics.Color.parseColor(channel.color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
