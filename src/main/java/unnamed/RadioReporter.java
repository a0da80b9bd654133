package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;

/**
 * Reports of the radio channel ("电台").
 */
public class RadioReporter {

    /** The user opened the radio channel. */
    public static void reportEnter() {
        ActionLogger.event(ActionMethod.BROWSER_CHANNEL).setValue("radio").send();
    }
}
