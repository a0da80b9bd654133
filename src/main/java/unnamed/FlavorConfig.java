package unnamed;

/**
 * Which flavour of the app this is: the news flavour ("新闻资讯") or the other one.
 */
public class FlavorConfig {
    public static final Boolean isNewsFlavor = Boolean.TRUE;
}
