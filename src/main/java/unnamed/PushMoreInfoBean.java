package unnamed;

/**
 * What the server said about the push an article was opened from: whether a bubble goes on the
 * toolbar, its text, type and count, and whether the answer came yet.
 */
public class PushMoreInfoBean {
    private boolean loaded;
    private boolean bubbleEnabled;
    private boolean showBubble;
    private String bubbleContent = "";
    private String bubbleType = "";
    private int bubbleCount;

    public PushMoreInfoBean setLoaded(boolean loaded) {
        this.loaded = loaded;
        return this;
    }

    public PushMoreInfoBean setBubbleEnabled(boolean bubbleEnabled) {
        this.bubbleEnabled = bubbleEnabled;
        return this;
    }

    public PushMoreInfoBean setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
        return this;
    }

    public PushMoreInfoBean setBubbleContent(String bubbleContent) {
        this.bubbleContent = bubbleContent;
        return this;
    }

    public PushMoreInfoBean setBubbleType(String bubbleType) {
        this.bubbleType = bubbleType;
        return this;
    }

    public PushMoreInfoBean setBubbleCount(int bubbleCount) {
        this.bubbleCount = bubbleCount;
        return this;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public String getBubbleContent() {
        return bubbleContent;
    }

    public String getBubbleType() {
        return bubbleType;
    }
}
