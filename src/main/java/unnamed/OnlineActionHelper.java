package unnamed;

import wellatro.data.rawlog.online.nano.OnlineAction;

/**
 * Turns an online action name ("OnlineAction.DROPDOWN_DATA" or just "DROPDOWN_DATA") into its
 * code from {@link OnlineAction}; -1 for an unknown name.
 */
public class OnlineActionHelper {
    private static final String PREFIX = "OnlineAction.";

    public static int getActionCode(String name) {
        if (name == null) {
            return -1;
        }
        String field = name.startsWith(PREFIX) ? name.substring(PREFIX.length()) : name;
        try {
            return OnlineAction.class.getField(field).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return -1;
        }
    }
}
