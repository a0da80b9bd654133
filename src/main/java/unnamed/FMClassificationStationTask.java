package unnamed;

/**
 * Loads a page of the FM stations of one classification ("fm/stations").
 */
public class FMClassificationStationTask extends NewsListTask {

    public FMClassificationStationTask(TaskListener listener) {
        super(listener);
        setApiPath("fm/stations");
    }

    public void setStationParams(String subtype, int start, int count) {
        addParam("subtype", subtype);
        addParam("cstart", String.valueOf(start));
        addParam("cend", String.valueOf(start + count));
    }
}
