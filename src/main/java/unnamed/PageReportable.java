package unnamed;

/**
 * A page that reports its own enter event, with its own parameters, instead of the automatic one.
 */
public interface PageReportable extends OfflineEventParamsProvider {
    /** False when the page reports its enter event itself, through reportPageEnter. */
    boolean autoReportEnter();

    void reportPageEnter();
}
