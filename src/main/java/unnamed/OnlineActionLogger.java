package unnamed;

/**
 * Sends an online action log for the action named like "OnlineAction.DROPDOWN_DATA"; unknown names
 * send nothing.
 */
public class OnlineActionLogger {

    public static void log(String name) {
        int action = OnlineActionHelper.getActionCode(name);
        if (action > 0) {
            new ActionLogger.LogEventBuilder(action).send();
        }
    }
}
