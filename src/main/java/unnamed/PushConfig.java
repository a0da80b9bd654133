package unnamed;

/**
 * Which push channels this build uses.
 */
public class PushConfig {
    public static final boolean enabled = AppConfig.pushEnabled;
    /** Getui, the channel every device gets. */
    public static final boolean isGeneralPushEnabled = AppConfig.pushManagerEnabled;
    public static final boolean isExtraPushEnabled = false;
    public static final boolean isJPushEnabled = false;
    public static final boolean isUmengEnabled = AppConfig.umengPushEnabled;
    public static final boolean mobPushEnabled = false;
    /** Lets large-picture pushes be swiped away. */
    public static final boolean flagEnabled = false;
}
