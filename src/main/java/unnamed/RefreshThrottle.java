/*
 * Throttles periodic tasks by storing each task's last run time in the "hipu" preferences under
 * the task's key and comparing the elapsed time with the task's interval. The markRun family
 * records the current time. shouldRun, shouldRefresh and isDue decide whether a task is due but
 * never record a run themselves, so callers record it after doing the work. A task with no stored
 * time records "now" on its first check. LOGIN also depends on the user info and the cookie.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

public class RefreshThrottle {
    public enum Task {
        /**
         * Each constant pairs a preference key with an interval in milliseconds. The long literal
         * matters: 30 days is 2,592,000,000 ms, which would overflow int arithmetic.
         */
        LOGIN("last_login", 30 * 24 * 3600 * 1000L), GROUP_LIST("last_user_channel_list", 3600 * 1000L * 4), CHECK_UPDATE(
                "last_check_update", 2 * 24 * 3600 * 1000L), CACULATE_CACHE("caculate_cache_size", 15 * 60 * 1000L), POPULAR_NEWS(
                "last_popular_news", 2 * 3600 * 1000L), FAVORITE_LIST("last_favorite_list", 2 * 3600 * 1000L), POPULAR_NEWS_CACHE(
                "cache_popular_news", 2 * 24 * 3600 * 1000L), HOT_NEWS("last_hot_news", 2 * 3600 * 1000L), POPULAR_CHANNELS(
                "last_popular_channels", 3600 * 1000L), CLEAR_IMAGE_CACHE("clear_image_cache", 12 * 3600 * 1000L), HTML_TEMPLATE_UPDATE(
                "html_template_update", 2 * 24 * 3600 * 1000L), REPORT_LOCATION("report_location", 7 * 24 * 3600 * 1000L), BIND_XIAOMI_PUSH_TOKEN(
                "bind_push_token", 360 * 1000L), EXECUTE_PENDING_OPERATION("execute_pending_op", 60 * 1000L), AD_APP_INSTALL_CHECK(
                "app_install_check", 2 * 3600 * 1000L), CHN_LIST_UPDATE("chn_list_update", 10 * 3600 * 1000L), FETCH_MESSAGE_LIST(
                "fetch_message_list", 20 * 60 * 1000L), BIND_UMENG_PUSH_TOKEN("bind_umeng_push_token", 360 * 1000L), EXPLORE_DATA_REFRESH(
                "explore_data_updated", 3600 * 1000L), RECV_PUSH("recv_push", 1000L * 43200),//12*3600
        ABTEST_UPDATE("abtest", 24 * 3600 * 1000L), PHONE_NUMBER("pInfo", 7 * 24 * 3600 * 1000L),// 一周获取
                                                                                                   // 天气定位

        WEATHER_ADDR("weather_addr", 3600 * 1000L * 4),

        // 每2小时清理一次数据
        CLEAR_HYBRID_REQUEST_CACHE("hybrid_http_cache", 3600 * 1000L * 2),
        // 每3小时判断软件是否有更新
        APPX_UPDATED_CONFIG("appx_updated_config", 3600 * 1000L * 3), 
        //每24小时发送一次APP列表
        SEND_APP_LIST("send_app_list", 3600 * 1000L * 24),
        //每24小时接收一次推荐列表
        REC_APP_LIST("recommend_app_list", 3600 * 1000L * 24),
        //绑定天气定位接口间隔（1小时）
        BIND_LOCATION_API("bind_location", 3600 * 1000L);

        /**
         * Both fields are public and not final, so an assignment anywhere changes the value for
         * the whole process.
         */
        public long intervalMillis;
        public String key;

        Task(String key, long interval) {
            this.key = key;
            this.intervalMillis = interval;
        }
    }
    public static void markRun(Task task) {
        // markDone, markTask, markRefreshed and record all forward here and behave identically.
        markRun(task.key);
    }

    public static void markDone(Task task) {
        markRun(task);
    }

    public static void markTask(Task task) {
        markRun(task);
    }

    public static void markRefreshed(Task task) {
        markRun(task);
    }

    public static void record(Task task) {
        markRun(task);
    }

    public static boolean shouldRun(Task task, boolean forceRefresh) {
        return isDue(task, forceRefresh);
    }

    public static boolean shouldRefresh(Task task, boolean forceRefresh) {
        return isDue(task, forceRefresh);
    }

    public static boolean isDue(Task task, boolean forceRefresh) {
        // POPULAR_NEWS ignores forceRefresh, and LOGIN is decided by isLoginDue instead.
        switch (task) {
            case LOGIN:
                return isLoginDue();
            case POPULAR_NEWS:
                return checkDue(task, false);
            default:
                return checkDue(task, forceRefresh);
        }
    }

    public static void resetAll() {
        // This clears every key in the shared "hipu" file, including keys of other code, then
        // writes four zeros. A zero reads as "never run" in checkDue. commit writes synchronously.
        SharedPreferences.Editor editor = HipuApplication.getInstance().getSharedPreferences("hipu", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putLong("last_login", 0);
        editor.putLong("last_user_channel_list", 0);
        editor.putLong("last_popular_news", 0);
        editor.putLong("last_favorite_update", 0);
        editor.commit();
    }

    private static void markRun(String key) {
        SharedPreferences.Editor editor = HipuApplication.getInstance().getSharedPreferences("hipu", Context.MODE_PRIVATE).edit();
        editor.putLong(key, System.currentTimeMillis());
        // apply updates memory at once and writes to disk asynchronously, so a following
        // getLastRun already sees the new value.
        editor.apply();
    }

    private static boolean checkDue(Task task, boolean forceRefresh) {
        long last = getLastRun(task.key);
        // First check: recording now means an unforced task waits one full interval, while a
        // forced one runs at once.
        if (last == 0) {
            markRun(task.key);
            return forceRefresh;
        }
        // The comparison is strict. With a 1-hour interval, a run 90 minutes ago is due and one 30
        // minutes ago is not.
        forceRefresh = (System.currentTimeMillis() - last) > task.intervalMillis;
        return forceRefresh;
    }

    private static long getLastRun(String key) {
        SharedPreferences prefs = HipuApplication.getInstance().getSharedPreferences("hipu", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    private static boolean isLoginDue() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // A missing user, a negative uid or a cookie shorter than 3 characters makes login due at
        // once. Otherwise the 30-day interval decides, without a force.
        if (userInfo == null || userInfo.uid < 0) {
            return true;
        } else {
            String cookie = UserManager.getInstance().getCookie();
            if (cookie == null || cookie.length() < 3) {
                return true;
            }
            return checkDue(Task.LOGIN, false);
        }
    }
}
