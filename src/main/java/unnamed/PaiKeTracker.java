package unnamed;

import android.content.Context;

/** Reports the paike upload page: a page view when the page opens. */
public class PaiKeTracker {
    public static void init(Context context) {
        new ReportEvent.Builder(801).param("event", "paike_upload_page").submit();
    }
}
