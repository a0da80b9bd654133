package unnamed;

/**
 * The report type of a card's view in a list: "pv" for a card at a known position, "unknown"
 * otherwise.
 */
public class ReportTypeHelper {

    public static String getReportType(int position) {
        return position >= 0 ? "pv" : "unknown";
    }
}
