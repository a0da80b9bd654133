/*
 * Integer codes for the client operating system; zero means unknown.
 */
package wellatro.data.rawlog.online.nano;

public interface OnlinePlatform {
    public static final int Android = 1;
    public static final int IOS = 2;
    public static final int PLATFORM_UNKNOWN = 0;
}
