package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/** Sorts the links that pages hand the app. */
public class LinkUtils {
    /** A link that no web page can open (any scheme but http and https): the app itself handles it. */
    public static boolean isSpecialLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        String scheme = Uri.parse(link).getScheme();
        return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }
}
