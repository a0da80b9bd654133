/*
 * Lets the channel news list parsing run first, then reads the theme's result code and the
 * daily_theme_info object, which Gson turns into a bean.
 */
package unnamed;

import com.google.gson.Gson;
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;

import org.json.JSONObject;

/** A daily theme's news list page; the reply also carries the theme's info and a result code. */
public class DailyThemeNewsListTask extends ChannelNewsListTask {
    private DailyThemeInfoBean dailyThemeInfo;
    private int code;

    public DailyThemeNewsListTask(TaskListener listener) {
        super(listener);
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        super.parseResponseContent(json);
        if (json == null) {
            return;
        }
        // 0 when the reply has no code; dailyThemeInfo is null when the info object is absent.
        code = json.optInt("code");
        JSONObject info = json.optJSONObject("daily_theme_info");
        dailyThemeInfo = info == null ? null : new Gson().fromJson(info.toString(), DailyThemeInfoBean.class);
    }

    public DailyThemeInfoBean getDailyThemeInfo() {
        return dailyThemeInfo;
    }

    public int getCode() {
        return code;
    }
}
