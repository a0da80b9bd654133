package unnamed;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** A document put into a circle: the server's answer goes to the share page. */
public class PublishDocCallback extends PublishUrlCallback {
    public PublishDocCallback(PublishURLToCircleActivity activity) {
        super(activity);
    }
}
