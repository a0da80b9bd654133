package unnamed;

import com.torbedor.iReader.app.APP;

/**
 * Stand-in for the Alipay payment SDK: no payment is made, every order is answered as unpaid
 * (message 615 with no result, which the handlers treat as a failed payment).
 */
public class AliPayManager {
    private static final AliPayManager sInstance = new AliPayManager();

    public static AliPayManager getInstance() {
        return sInstance;
    }

    public void pay(String orderInfo) {
        APP.sendEmptyMessage(615);
    }

    public void payV2(String orderInfo) {
        pay(orderInfo);
    }

    public void payAlternative(String orderInfo) {
        pay(orderInfo);
    }
}
