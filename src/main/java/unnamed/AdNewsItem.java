package unnamed;

import java.io.Serializable;

/**
 * An article item that may carry an ad (a favorite, a gallery picture to share, a cached
 * document): showType tells how the ad in it is shown.
 */
public class AdNewsItem extends ArticleItem implements Serializable {
    public int showType;
    public String thumbnailUrl;
}
