package unnamed;

import android.content.ContentValues;

import com.wellatro.news.data.PushData;
import com.wellatro.news.report.protoc.ActionMethod;

/**
 * Reports a push by its id (PID) and document (rid): received through a vendor or deep link, or
 * opened.
 */
public class PushLogHelper {

    public static void logPush(PushData pushData) {
        report(ActionMethod.A_PushPassThrough, pushData);
    }

    public static void logPushReceived(PushData pushData) {
        report(ActionMethod.A_PushPassThrough, pushData);
    }

    public static void onPushOpened(PushData pushData) {
        report(ActionMethod.A_openByPush, pushData);
    }

    private static void report(int actionMethod, PushData pushData) {
        ContentValues values = new ContentValues();
        values.put("rid", pushData.rid);
        if (pushData.meta != null) {
            values.put("PID", pushData.meta.pid);
        }
        ActionReporter.reportWithValues(actionMethod, values);
    }
}
