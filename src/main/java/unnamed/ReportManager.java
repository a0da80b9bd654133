package unnamed;

/**
 * Sends log records. A manager per type (0 is the default one); each record is queued for upload
 * as it comes.
 */
public class ReportManager {
    private static final android.util.SparseArray<ReportManager> managers = new android.util.SparseArray<>();
    private final int type;

    private ReportManager(int type) {
        this.type = type;
    }

    public static ReportManager getInstance() {
        return getInstance(0);
    }

    public static synchronized ReportManager getInstance(int type) {
        ReportManager manager = managers.get(type);
        if (manager == null) {
            manager = new ReportManager(type);
            managers.put(type, manager);
        }
        return manager;
    }

    public void report(ReportEvent event) {
        event.send();
    }

    /** Logs that the user of a group saw an experiment. */
    public void report(String groupFromId, String experimentId) {
        new ReportEvent.Builder(801).groupFromId(groupFromId).put("experiment", experimentId)
                .put("report_type", type).send();
    }
}
