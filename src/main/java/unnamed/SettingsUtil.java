package unnamed;

import android.content.Context;

/**
 * Feature switches of the user's settings, kept in AppSettings: personal (customised) mode and
 * its "mine" tab icon, the task center and its reading task, the invitation code added to shared
 * links, and the one-time reward ("jili") prompt.
 */
public class SettingsUtil {

    public static boolean isPersonalMode() {
        return AppSettings.getInstance().getBoolean("personal_mode");
    }

    public static boolean isCustomMineIcon() {
        return isPersonalMode();
    }

    public static boolean isTaskCenterEnabled() {
        return AppSettings.getInstance().getBoolean("task_center_enabled");
    }

    public static boolean isReadTaskEnabled() {
        return AppSettings.getInstance().getBoolean("read_task_enabled");
    }

    public static boolean isInvitationCodeEnabled() {
        return getInvitationCode().length() > 0;
    }

    public static String getInvitationCode() {
        return AppContext.getSharedPreferences("settings").getString("invitation_code", "");
    }

    /** The reward prompt needs the task center and a screen that is still showing. */
    public static boolean isJiliAllowed(Context context) {
        return isTaskCenterEnabled() && !AppContext.isContextInvalid(context);
    }

    /** Marks the reward prompt as shown and tells the user about the task center. */
    public static void showJiliDialog(Context context) {
        AppSettings.getInstance().showJili();
        ToastUtil.showToast("完成任务可领取奖励", true);
    }
}
