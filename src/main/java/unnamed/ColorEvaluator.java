package unnamed;

/**
 * Blends two ARGB colours channel by channel.
 */
public final class ColorEvaluator {
    private ColorEvaluator() {
    }

    /** The colour at fraction (0 gives start, 1 gives end) of the way from start to end. */
    public static int evaluate(float fraction, int start, int end) {
        int a = blend(fraction, start >>> 24, end >>> 24);
        int r = blend(fraction, (start >> 16) & 0xff, (end >> 16) & 0xff);
        int g = blend(fraction, (start >> 8) & 0xff, (end >> 8) & 0xff);
        int b = blend(fraction, start & 0xff, end & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(float fraction, int from, int to) {
        return Math.round(from + (to - from) * fraction);
    }
}
