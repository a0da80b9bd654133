/*
 * Integer codes for the playback mode: zero is unknown, one is silent.
 */
package wellatro.data.rawlog.online.nano;

public interface OnlinePlayMode {
    public static final int PLAYMODE_UNKNOWN = 0;
    public static final int SILENT = 1;
}
