package unnamed;

/**
 * The network facts the ad requests send: the client's IP as the server last told it.
 */
public class NetworkEnv {
    public static volatile String clientIp = "";
}
