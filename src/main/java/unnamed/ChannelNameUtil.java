package unnamed;

/**
 * Names of live TV channels as they are shown and compared: without spaces and dashes ("CCTV-1 综合"
 * becomes "CCTV1综合").
 */
public class ChannelNameUtil {
    public static String format(String name) {
        return name == null ? "" : name.replaceAll("[\\s-]", "");
    }
}
