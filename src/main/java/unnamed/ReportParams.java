package unnamed;

/**
 * The parameters a document open is reported with; written out as "key=value" pairs.
 */
public class ReportParams {
    private final int sourceType;

    private ReportParams(int sourceType) {
        this.sourceType = sourceType;
    }

    public static ReportParams forSourceType(int sourceType) {
        return new ReportParams(sourceType);
    }

    @Override
    public String toString() {
        return "source_type=" + sourceType;
    }
}
