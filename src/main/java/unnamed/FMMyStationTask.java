package unnamed;

/**
 * Loads a page of the FM stations the user subscribed to ("fm/my-stations").
 */
public class FMMyStationTask extends NewsListTask {

    public FMMyStationTask(TaskListener listener) {
        super(listener);
        setApiPath("fm/my-stations");
    }

    public void setPageParams(int start, int count) {
        addParam("cstart", String.valueOf(start));
        addParam("cend", String.valueOf(start + count));
    }
}
