package unnamed;

/**
 * A statistics event: built and sent as a ReportEvent (the same builder under the name these
 * callers use).
 */
public class StatisticsEvent {
    public static class StatisticsBuilder extends ReportEvent.Builder {
        public StatisticsBuilder(int actionMethod) {
            super(actionMethod);
        }
    }
}
