package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted after a refresh done for a news mode switch: the news mode now in force, and whether the
 * switch animation is to be played (false ends one that was started).
 */
public class NewsModeChangeEvent implements IBaseEvent {
    public final int mode;
    public final boolean isChangeAnim;

    public NewsModeChangeEvent(boolean isChangeAnim) {
        this.mode = InsightConfig.getInstance().getNewsMode();
        this.isChangeAnim = isChangeAnim;
    }
}
