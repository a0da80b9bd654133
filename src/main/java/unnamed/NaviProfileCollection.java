package unnamed;

import androidx.annotation.Keep;

/**
 * One entry of a collection line of the Me page (a card with a cover and a title, e.g. a followed
 * album), opening its link.
 */
@Keep
public class NaviProfileCollection {
    public String title;
    public String image;
    public String link;
    public String type;
    public int count;
}
