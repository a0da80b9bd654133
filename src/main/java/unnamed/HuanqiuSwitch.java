package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/** Switch for opening a partner's articles as the partner's own pages; off until the server config turns it on. */
public class HuanqiuSwitch {

    public boolean isEnabled() {
        return HipuApplication.getInstance().getSharedPreferences("huanqiu_switch", Context.MODE_PRIVATE)
                .getBoolean("enabled", false);
    }
}
