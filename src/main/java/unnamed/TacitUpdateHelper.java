package unnamed;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Logs, once per doc, that an article was read to its end, with the time taken since the page
 * started (start()).
 */
public class TacitUpdateHelper {
    private final Activity activity;
    private final Set<String> reported = new HashSet<>();
    private long startTime;

    public TacitUpdateHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void updateTacitly(String docId) {
        if (docId == null || !reported.add(docId) || activity.isFinishing()) {
            return;
        }
        new ReportEvent.Builder(31).docId(docId)
                .put("read_end_ms", System.currentTimeMillis() - startTime).send();
    }
}
