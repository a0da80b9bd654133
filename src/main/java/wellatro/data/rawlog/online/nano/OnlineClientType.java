/*
 * Integer codes for client kinds, with 0 standing for an unknown one.
 */
package wellatro.data.rawlog.online.nano;

public interface OnlineClientType {
    public static final int APP = 1;
    public static final int BROWSER = 2;
    public static final int CLIENTTYPE_UNKNOWN = 0;
    public static final int S3RD = 3;
}
