/*
 * One shared instance, created with the class, carries the flag; callers set it with setShowing as
 * the tip appears or closes.
 */
package unnamed;

/** Whether a push-permission tip is up. */
public class PushTipStatus {
    private static final PushTipStatus INSTANCE = new PushTipStatus();
    private boolean showing;

    public static PushTipStatus getInstance() {
        return INSTANCE;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
