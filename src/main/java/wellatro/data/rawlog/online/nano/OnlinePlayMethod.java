/*
 * Integer codes for how playback proceeds, such as automatic or manual switching; zero means
 * unknown.
 */
package wellatro.data.rawlog.online.nano;

public interface OnlinePlayMethod {
    public static final int AUTO_REPEAT = 3;
    public static final int AUTO_SWITCH = 1;
    public static final int MANUAL_SWITCH = 2;
    public static final int PLAYMETHOD_UNKNOWN = 0;
    public static final int SILENT_PLAY = 4;
}
