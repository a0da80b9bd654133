package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Server-set A/B test of the article's share icon, kept in SharedPreferences; e() gives the user's
 * group ("base", "exp1" or "exp2"), "base" until the server sets one.
 */
public class ShareIconAbTest {
    public ShareIconAbTest() {
    }

    public String e() {
        SharedPreferences prefs = HipuApplication.getInstance().getSharedPreferences("share_icon_ab_test", Context.MODE_PRIVATE);
        return prefs.getString("group", "base");
    }
}
