package unnamed;

/** The Weibo platforms a page shares to: the code a share report gives (value) and its event name (statName). */
public enum ShareType {
    WEIBO(0, "weibo"),
    TENCENT_WEIBO(1, "tencentWeibo");

    public final int value;
    public final String statName;

    ShareType(int value, String statName) {
        this.value = value;
        this.statName = statName;
    }
}
