package unnamed;

/**
 * The way back to the app that opened this one by a deep link (a browser's back_url and the name of
 * its return button).
 */
public class BackUrlHelper {
    private static String backUrl;
    private static String buttonName;

    public static void setBackUrl(String url) {
        backUrl = url;
    }

    public static String getBackUrl() {
        return backUrl;
    }

    public static void setButtonName(String name) {
        buttonName = name;
    }

    public static String getButtonName() {
        return buttonName;
    }
}
