/*
 * Integer codes for a transition kind; zero is DOC_CHANNEL_TRANSITION, not unknown.
 */
package wellatro.data.rawlog.online.nano;

public interface OnlineTransitionType {
    public static final int CHANNEL_TRANSITION = 1;
    public static final int DOC_CHANNEL_TRANSITION = 0;
    public static final int TAB_TRANSITION = 2;
}
