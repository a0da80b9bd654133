/*
 * Integer codes for how a player is shown, from inline to full immersive or broadcast; zero means
 * unknown.
 */
package wellatro.data.rawlog.online.nano;

public interface OnlinePlayType {
    public static final int BOARDCAST = 6;
    public static final int FULL_IMMERSIVE = 4;
    public static final int IMMERSIVE = 2;
    public static final int INLINE = 1;
    public static final int INPAGE = 3;
    public static final int PLAYTYPE_UNKNOWN = 0;
    public static final int SILENT_INLINE = 5;
}
