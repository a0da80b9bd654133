package unnamed;

import android.app.Activity;

import com.torbedor.iReader.app.APP;

/**
 * Stand-in for the WeChat payment call: no payment is made, the order is answered as unpaid
 * (message 615).
 */
public class WxPayLauncher {

    public void pay(Activity activity, String orderInfo, int feePurpose, int isFullOrder) {
        APP.sendEmptyMessage(615);
    }

    public void launch(Activity activity, String orderInfo, int feePurpose, int isFullOrder) {
        pay(activity, orderInfo, feePurpose, isFullOrder);
    }
}
