// Stands in for the Alipay payment of a tip (a billing service, not rebuilt; its package was lost): no
// payment is made, and the order is answered as unpaid on the paying page.
package unnamed;

import com.wellatro.news.test.PayTestActivity;

public class AlipayPayApi {

    public static void pay(PayTestActivity activity, long payerId, String docId, long payeeId, String title,
            String payName, int fee, boolean anonymous, String time, boolean linkApi) {
        activity.showInfo("Alipay: " + payName + " " + fee + " (" + docId + ") unpaid");
    }
}
