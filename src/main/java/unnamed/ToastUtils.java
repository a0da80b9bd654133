package unnamed;

/**
 * Toasts: ToastUtil's calls under the name these callers use.
 */
public class ToastUtils extends ToastUtil {
    public static void showResource(int strID, boolean bGoodNews) {
        show(strID, bGoodNews);
    }
}
