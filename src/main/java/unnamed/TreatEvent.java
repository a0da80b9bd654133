package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a reward session starts or completes; see TreatInfo.
 */
public class TreatEvent implements IBaseEvent {
    private final TreatInfo treatInfo;

    public TreatEvent(TreatInfo treatInfo) {
        this.treatInfo = treatInfo;
    }

    public TreatInfo getTreatInfo() {
        return treatInfo;
    }
}
