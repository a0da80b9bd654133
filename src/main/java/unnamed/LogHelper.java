/*
 * Formats each stat event as its name followed by its values, separated by spaces, and writes the
 * line to Logger2 under the StatLog tag. Two static values, the stage and the page type, are kept
 * between calls. setStage and setPageType must run before log and logSuccess, which append those
 * values, and both read 0 until set. Login results go through LogInfo, which its builder fills
 * before it is passed to m.
 */
package unnamed;

/**
 * Stat logs of the start screens (welcome, privacy, interest choice, navigation tabs, guest login):
 * each call writes one line naming the event, its page or stage and what the user chose.
 */
public class LogHelper {
    private static final String TAG = "StatLog";

    /**
     * Shared by all callers in the process; every later log line carries the last value set.
     */
    private static int stage;
    private static int pageType;

    /**
     * Values are appended in their string form, so write("page", 3, "stage", 2) gives "page 3
     * stage 2", and a null value shows as "null".
     */
    private static void write(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        Logger2.info(TAG, line.toString());
    }

    public static void setStage(int newStage) {
        stage = newStage;
    }

    public static void setPageType(int type) {
        pageType = type;
    }

    public static void log(int page) {
        write("page", page, "stage", stage);
    }

    public static void logPageView(int page) {
        write("page_view", page);
    }

    public static void logSuccess(int page) {
        write("success", page, "pageType", pageType);
    }

    public static void record(int page) {
        write("record", page);
    }

    public static void logShow(String name) {
        write("show", name);
    }

    public static void logAction(String name, String action) {
        write("action", name, action);
    }

    public static void logClick() {
        write("welcome_click");
    }

    public static void logClick(String name, String action) {
        write("click", name, action);
    }

    public static void logShowPage() {
        write("choose_interest_show");
    }

    public static void logExpandClick() {
        write("choose_interest_expand");
    }

    public static void logLoginFailed() {
        write("welcome_login_failed");
    }

    public static void reportPrivacyShow() {
        write("privacy_show");
    }

    public static void reportPrivacyClick(String action) {
        write("privacy_click", action);
    }

    public static void reportSecondLevelShow() {
        write("privacy_second_show");
    }

    public static void reportSecondLevelClick(String action) {
        write("privacy_second_click", action);
    }

    public static void reportBottomTabConfig(int primaryConfig, int secondaryConfig, String style, int reportedConfig) {
        write("bottom_tab", primaryConfig, secondaryConfig, style, reportedConfig);
    }

    /** Logs a login result; true when it was written. */
    public static boolean m(LogInfo info) {
        // A null info writes nothing and returns false; any other info is always written.
        if (info == null) {
            return false;
        }
        // The line lists success, api, request id, code, reason and uid in that order, which is
        // not the order of the LogInfo fields.
        write("login", info.success, info.api, info.requestId, info.code, info.reason, info.uid);
        return true;
    }

    /** One login result: success, reason, error code, user id, api name and request id. */
    public static class LogInfo {
        /**
         * Fields the builder never set stay false, 0 or null and are written that way.
         */
        boolean success;
        String reason;
        int code;
        int uid;
        String api;
        String requestId;

        public static class Builder {
            /**
             * The builder fills and returns one LogInfo instance, so setters called after i()
             * still change the object that i() returned.
             */
            private final LogInfo info = new LogInfo();

            public Builder m(boolean success) {
                info.success = success;
                return this;
            }

            public Builder k(String reason) {
                info.reason = reason;
                return this;
            }

            public Builder j(int code) {
                info.code = code;
                return this;
            }

            public Builder l(int uid) {
                info.uid = uid;
                return this;
            }

            public Builder g(String api) {
                info.api = api;
                return this;
            }

            public Builder h(String requestId) {
                info.requestId = requestId;
                return this;
            }

            public LogInfo i() {
                return info;
            }
        }
    }
}
