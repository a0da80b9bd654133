/*
 * Per-user preference store whose file name embeds the current user id, so user 42 uses
 * "user_42_pref". getInstance rebuilds the shared instance whenever the current user id differs
 * from the last one used, so reads and writes follow user switches. It holds two sync timestamps
 * and a push switch.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public class UserPreferences extends PrefsStore2 {

    private static UserPreferences instance;
    /**
     * Static and set by every constructor call; getInstance compares it with the current user to
     * decide whether to rebuild.
     */
    private static String userId = "";
    private static String PREF_SYNCTIMESTAMP = "sync_normal_last_time_stamp";
    private static String PREF_JOKE_SYNCTIMESTAMP = "sync_joke_last_time_stamp";

    public UserPreferences(String userId) {
        super("user_" + userId + "_pref", HipuApplication.getInstance());
        this.userId = userId;
    }

    public static UserPreferences getInstance() {

        String curUserId = String.valueOf(UserManager.getInstance().getCurrentUser().userId);
        if ((instance == null) || !curUserId.equals(userId)) {
            synchronized (UserPreferences.class) {
                if (instance == null || !curUserId.equals(userId)) {
                    instance = new UserPreferences(curUserId);
                }
            }
        }
        return instance;
    }

    public void setLastSyncTime(Long timeStamp, int viewType) {
        // View type 10 keeps its own timestamp; every other type shares one key, and an unset
        // value reads as 0.
        if(viewType == 10){
            putLong(PREF_JOKE_SYNCTIMESTAMP, timeStamp);
        }else{
            putLong(PREF_SYNCTIMESTAMP, timeStamp);
        }
    }

    public long getLastSyncTime(int viewType) {
        if(viewType == 10){
            return getLong(PREF_JOKE_SYNCTIMESTAMP, 0l);
        }
        return getLong(PREF_SYNCTIMESTAMP, 0l);
    }

    public void setPushEnabled(boolean pushEnabled) {
        putBoolean("enable_push", pushEnabled);
    }

    /**
     * Push counts as enabled until it is explicitly turned off.
     */
    public boolean isPushEnabled() {
        return getBoolean("enable_push", true);
    }

}
