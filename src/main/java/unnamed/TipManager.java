/*
 * Decides when onboarding tips for new users appear. Per-tip counters, the app run count, the
 * first-run time and the time of the last tip all live in one private preference file.
 * shouldShowTip applies a 30-minute gap since the last recorded tip, then a rule per key. It
 * records that a tip was shown but does not move the gap timer; only updateLastOptTime does that.
 * A single instance is created lazily.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.wellatro.news.HipuApplication;

/**
 * 
 * 管理 新用户引导 Tips
 * */
public class TipManager
{
    private static volatile TipManager sInstance;

    private static final String TAG = TipManager.class.getSimpleName();
    private SharedPreferences prefs;

    /**
     * Held in memory only, so suppression lasts until the process ends; it affects only the
     * recommend-friends tip.
     */
    private boolean suppressTips = false;

    private long firstRuntime;

    private long lastOptTime;

    /**
     * get the singleton instance
     * 
     * @return The TipManager
     */
    public static TipManager getInstance()
    {
        if (sInstance == null)
        {
            synchronized (TipManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new TipManager();
                }
            }
        }
        return sInstance;
    }

    private TipManager()
    {
        prefs = HipuApplication.getInstance().getSharedPreferences("key_ftue_file", Context.MODE_PRIVATE);
        // The first construction on a fresh install stores the current time;
        // shouldShowRecommendFriendsTip measures days from it.
        firstRuntime = prefs.getLong("key_first_runtime", 0);
        if (firstRuntime == 0)
        {
            firstRuntime = System.currentTimeMillis();
            prefs.edit().putLong("key_first_runtime", firstRuntime).commit();
        }
        lastOptTime = prefs.getLong("key_last_opt_time", 0);
    }

    /**
     * Record the last tip show timestamp
     * 
     * @param key
     *            The key of tip
     */
    public void updateLastOptTime(String key)
    {
        // The nickname/avatar tip neither starts nor obeys the 30-minute gap.
        if (!key.equals("tip_set_nickname_avatar"))
        {
            lastOptTime = System.currentTimeMillis();
            prefs.edit().putLong("key_last_opt_time", lastOptTime).commit();
        }
    }

    public int getAppRunTimes()
    {
        // The red_on_explore rule reads this count and fires only when it equals exactly 2.
        return prefs.getInt("key_app_run_times", 0);
    }

    public void incrementAppRunTimes()
    {
        int times = getAppRunTimes();
        times++;
        prefs.edit().putInt("key_app_run_times", times).commit();
    }

    public void resetAppRunTimes()
    {
        prefs.edit().putInt("key_app_run_times", 0).commit();
    }

    /**
     * 判断一个 尖叫提示是否应该显示 (需要记录是否已经显示过)
     * 
     * @return true if the tip should be shown
     */
    public boolean shouldShowTip(String key)
    {
        boolean shouldShow = false;
        if ((key != null) && (!key.equals("")))
        {
            if (!key.equals("tip_set_nickname_avatar"))
            {
                // Minutes are whole numbers, so 29 minutes 59 seconds counts as 29 and still
                // blocks; from 30 on, the key-specific rules apply.
                if ((System.currentTimeMillis() - lastOptTime) / DateUtils.MINUTE_IN_MILLIS < 30)
                    // 30分钟内不显示新的popUpTip
                    return shouldShow;
            }
            if (key.equals("favorite_share"))
            {// 收藏过3次之后就不在引导
                shouldShow = shouldShowFavoriteShareTip();
            }
            else
            {
                if (key.equals("tip_recommend_friends"))
                { // 第一次运行后的 72小时之后 引导邀请好友
                    shouldShow = shouldShowRecommendFriendsTip();
                }
                else
                {
                    // Each tip's count is stored under the tip key itself, in the same file as the
                    // run count and timestamps.
                    int showTime = prefs.getInt(key, 0);
                    // red_on_explore shows once, on a call made while the run count is exactly 2;
                    // the stored 1 blocks it afterwards, and a call at any other count never shows
                    // it.
                    if ("red_on_explore".equalsIgnoreCase(key))
                    {
                        // 第二次打开应用之后才引导“发现tab”
                        if (showTime == 0 && getAppRunTimes() == 2)
                        {
                            shouldShow = true;
                            prefs.edit().putInt(key, 1).commit();
                        }
                    }
                    else if (showTime <= 0)
                    {
                        // Any other key shows on its first call and stores 1, so it is not shown
                        // again.
                        shouldShow = true;
                        prefs.edit().putInt(key, ++showTime).commit();
                    }
                }
            }
        }
        return shouldShow;
    }

    // 收藏3次之后 引导分享
    private boolean shouldShowFavoriteShareTip()
    {
        boolean shouldShow = false;
        int favTipTime = prefs.getInt("favorite_share", 0);
        // Counts calls: calls one and two store 1 and 2 and return false, call three stores 3 and
        // returns true, and later calls find 3 and return false.
        if (favTipTime < 3)
        {
            favTipTime++;
            if (favTipTime == 3)
            {
                shouldShow = true;
                prefs.edit().putInt("favorite_share", favTipTime).commit();
            }
            else
            {
                prefs.edit().putInt("favorite_share", favTipTime).commit();
            }
        }
        return shouldShow;
    }

    // 第一次启动之后72小时引导
    private boolean shouldShowRecommendFriendsTip()
    {
        boolean shouldShow = false;
        if (!suppressTips)
        {
            int showTime = prefs.getInt("tip_recommend_friends", 0);
            if (showTime < 3)
            {
                long currentTime = System.currentTimeMillis();
                // Whole days since first run. At 3 or more the tip shows and that day count, at
                // least 3, is stored, so the showTime < 3 check blocks it from then on and the tip
                // shows at most once.
                int days = (int) ((currentTime - firstRuntime) / DateUtils.DAY_IN_MILLIS);
                if (days >= 3)
                {
                    shouldShow = true;
                    prefs.edit().putInt("tip_recommend_friends", days).commit();
                }
            }
        }
        return shouldShow;
    }

    public void setSuppressTips(boolean suppress)
    {
        suppressTips = suppress;
    }

    /**
     * 首次安装 首次启动 初始用户偏好设置
     * 
     */
    public void setFirstLaunch(boolean isFirst)
    {
        prefs.edit().putBoolean("first_launch", isFirst).commit();
    }

    public boolean isCollectionClicked()
    {
        return prefs.getBoolean("collection_clicked", false);
    }
}
