package unnamed;

/**
 * Night-mode attribute markers are bits; a set of markers makes one mask.
 */
public class AttrMaskUtil {

    public static long toMask(long... markers) {
        long mask = 0;
        if (markers != null) {
            for (long marker : markers) {
                mask |= marker;
            }
        }
        return mask;
    }
}
