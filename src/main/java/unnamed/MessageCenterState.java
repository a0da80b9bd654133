/*
 * Holds message-center counters, flags and promo URLs as a process-wide singleton backed by
 * PrefsStore. The constructor loads the stored fields from preferences. Each setter changes its
 * field or fields and then writes the whole set back through saveSettings, so a new instance sees
 * the last saved state. The user, session, nickname and channel id getters return "-1" when no
 * value is present. appGroupChanged is the one state flag kept only in memory.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

public class MessageCenterState {
    private static String TAG = MessageCenterState.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so the null check in getInstance matters only if
     * something clears this package-visible field.
     */
    static MessageCenterState INSTANCE = new MessageCenterState();
    boolean hasNewVersion = false;
    int newActivityCount = 0;
    int newMessageCount = 0;
    int newFeedbackCount = 0;
    String newActivityName = null;
    String lastUpdatedChannelId = null;
    private String lastAppGroupId = null;
    private boolean appGroupChanged = false;
    private boolean showTestDrive = false;
    private String testDriveUrl = null;
    private boolean showSpecialSelling = false;
    private String specialSellingUrl = null;
    private boolean showYidianhao = false;
    private String yidianhaoUrl = null;

    private MessageCenterState() {
        // Loading here means fields hold their stored values before any getter runs.
        loadSettings();
    }

    public boolean hasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        saveSettings();
    }

    public void setNewActivityCount(int count) {
        newActivityCount = count;
        saveSettings();
    }

    public void setNewMessageCount(int count) {
        newMessageCount = count;
        saveSettings();
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewActivity(int count, String name) {
        newActivityCount = count;
        newActivityName = name;
        // The activity state is refreshed only for a positive count; zero or a negative count just
        // stores the values.
        if(count>0) {
            ActivityState.getInstance().refresh();
        }
        saveSettings();
    }

    public int getNewActivityCount() {
        return newActivityCount;
    }

    public String getNewActivityName() {
        return newActivityName;
    }

    public void setNewFeedbackCount(int count) {
        newFeedbackCount = count;
        saveSettings();
    }

    public int getNewFeedbackCount() {
        return newFeedbackCount;
    }


    public static MessageCenterState getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MessageCenterState();
        }
        return INSTANCE;
    }

    public String getAppVersion(){

        Context context = HipuApplication.getInstance().getBaseContext();
        // This fallback is returned when the package info can't be read or the version name has no
        // "(" after index 0.
        String version  = "3.1.3";
        try {
            PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String ver = pi.versionName;
            int startIdx = ver.indexOf("(");
            // The character before the parenthesis is dropped too: for "3.2.0 (123)", startIdx is
            // 6, endIdx is 5, and the result is "3.2.0".
            int endIdx = startIdx-1;
            if(startIdx>0) {
                version=ver.substring(0, endIdx);
                LogUtils.logError(TAG, "version = " + version);
            }
        } catch (Exception e) {}
        return version;
    }
    public String getUserId() {
        String userId = MessageDataManager.getUserId();
        if (TextUtils.isEmpty(userId))
            userId = "-1";
        return userId;
    }

    public String getSessionId(){
        String sessionId = CursorHelper.getSessionId();
        if (TextUtils.isEmpty(sessionId))
            sessionId = "-1";
        return sessionId;
    }

    public String getActivityTotal() {
        return String.valueOf(ActivityState.getInstance().getPageId());
    }

    public String getUserNickname() {
        String nickName = "-1";
        // The nickname comes from the most recent feedback record, if one exists.
        Feedback ret = FeedbackDao.getLast();
        if (ret != null && !TextUtils.isEmpty(ret.nickname)) {
            nickName = ret.nickname;
        }
        return nickName;
    }

    public String getLastUpdatedChannelId() {
        if (TextUtils.isEmpty(lastUpdatedChannelId))
            return "-1";
        return lastUpdatedChannelId;
    }

    public void setLastUpdatedChannelId(String lastUpdatedChannelId) {
        // An empty id, or one equal to the stored id ignoring case, changes nothing and doesn't
        // raise the application's channelUpdated flag.
        if (TextUtils.isEmpty(lastUpdatedChannelId)) return;
        if (lastUpdatedChannelId.equalsIgnoreCase(this.lastUpdatedChannelId))
            return;
        HipuApplication.getInstance().channelUpdated = true;
        this.lastUpdatedChannelId = lastUpdatedChannelId;
        saveSettings();
    }

    public String getLastAppGroupId() {
        return lastAppGroupId;
    }

    public void setLastAppGroupId(String lastAppGroupId) {
        if (TextUtils.isEmpty(lastAppGroupId)) return;
        if (lastAppGroupId.equalsIgnoreCase(this.lastAppGroupId)) return;
        // Nothing is recorded while the app has run at most once, so on the first run the group is
        // never marked as changed and the stored id stays.
        if (TipManager.getInstance().getAppRunTimes() <= 1) return;

        this.lastAppGroupId = lastAppGroupId;
        // This flag is not saved and nothing here resets it, so it stays true until the process
        // ends.
        appGroupChanged = true;
        saveSettings();
    }

    public void setTestDrive(boolean show, String testDriveUrl) {
        showTestDrive = show;
        this.testDriveUrl = testDriveUrl;
        saveSettings();
    }

    public void setSpecialSelling(boolean show, String specialSellingUrl) {
        showSpecialSelling = show;
        this.specialSellingUrl = specialSellingUrl;
        saveSettings();
    }

    public void setYidianhao(boolean show, String yidianhaoUrl) {
        showYidianhao = show;
        this.yidianhaoUrl = yidianhaoUrl;
        saveSettings();
    }

    public boolean isShowTestDrive() {
        return showTestDrive;
    }

    public boolean isShowSpecialSelling() {
        return showSpecialSelling;
    }

    public String getTestDriveUrl() {
        return testDriveUrl;
    }

    public String getSpecialSellingUrl() {
        return specialSellingUrl;
    }

    public boolean isAppGroupChanged() {
        return appGroupChanged;
    }

    public boolean isShowYidianhao() {
        return showYidianhao;
    }

    public String getYidianhaoUrl() {
        return yidianhaoUrl;
    }

    private void loadSettings() {
        newMessageCount = PrefsStore.getInt("newMessageCount");
        newFeedbackCount = PrefsStore.getInt("newFeedbackCount");
        hasNewVersion = PrefsStore.getBoolean("hasNewVersion", false);
        newActivityCount = PrefsStore.getInt("newActivityCount");
        newActivityName = PrefsStore.getString("newActivityName");
        // A stored string that is missing from preferences becomes an empty string, except
        // lastAppGroupId below, which defaults to "-1".
        if (newActivityName == null)
            newActivityName = "";
        lastUpdatedChannelId = PrefsStore.getString("lastUpdatedChannelId");
        if (lastUpdatedChannelId == null)
            lastUpdatedChannelId = "";

        lastAppGroupId = PrefsStore.getString("lastAppGroupId");
        // This uses isEmpty, so a stored empty id also becomes "-1".
        if (TextUtils.isEmpty(lastAppGroupId))
            lastAppGroupId = "-1";

        showTestDrive = PrefsStore.getBoolean("showTestDrive", false);
        showSpecialSelling = PrefsStore.getBoolean("showSpecialSelling", false);
        testDriveUrl = PrefsStore.getString("testDriveUrl");
        if (testDriveUrl == null) {
            testDriveUrl = "";
        }
        specialSellingUrl = PrefsStore.getString("specialSellingUrl");
        if (specialSellingUrl == null) {
            specialSellingUrl = "";
        }

        // The key is spelled "showWellaTroHao"; saveSettings must use the same spelling.
        showYidianhao = PrefsStore.getBoolean("showWellaTroHao", false);
        yidianhaoUrl = PrefsStore.getString("yidianhaoUrl");
        if (yidianhaoUrl == null) {
            yidianhaoUrl = "";
        }
    }

    /**
     * Writes every persisted field on each call, whichever setter triggered it; the key names must
     * match loadSettings exactly.
     */
    private void saveSettings() {
        PrefsStore.putInt("newMessageCount", newMessageCount);
        PrefsStore.putInt("newFeedbackCount", newFeedbackCount);
        PrefsStore.putBoolean("hasNewVersion", hasNewVersion);
        PrefsStore.putInt("newActivityCount", newActivityCount);
        PrefsStore.putString("newActivityName", newActivityName);
        PrefsStore.putString("lastUpdatedChannelId", lastUpdatedChannelId);
        PrefsStore.putString("lastAppGroupId", lastAppGroupId);

        PrefsStore.putBoolean("showTestDrive", showTestDrive);
        PrefsStore.putBoolean("showSpecialSelling", showSpecialSelling);
        PrefsStore.putString("testDriveUrl", testDriveUrl);
        PrefsStore.putString("specialSellingUrl", specialSellingUrl);

        PrefsStore.putBoolean("showWellaTroHao", showYidianhao);
        PrefsStore.putString("yidianhaoUrl", yidianhaoUrl);
    }
}
