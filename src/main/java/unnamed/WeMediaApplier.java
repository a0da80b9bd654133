/*
 * Starts the apply flow for a publisher account. Guests are sent to log in first and continue
 * through loginListener once a result intent arrives; signed-in users go straight to
 * openApplyPage. That method either shows a toast and stops for one account type, or opens a web
 * page whose URL carries the session cookie value as an sid parameter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;

/**
 * 统一处理申请一点号的逻辑
 * 申请一点号逻辑：
 * 1. 未登录，判断登录后进行申请逻辑
 * 2. 已登录-微信用户，给出toast：微信用户无法申请自媒体账号
 * 3. 已登录-不是微信用户，进入申请页面
 */
public class WeMediaApplier {
    private Context context;

    public WeMediaApplier(Context context) {
        this.context = context;
    }

    public void apply(EntranceType entranceType){
        if(context != null){
            UserInfo userInfo = UserManager.getInstance().getAccount();
            boolean needLogin = userInfo.isGuest();
            if (needLogin) {
                NormalLoginActivity.launchWithListener(context, loginListener, -1, entranceType);
            } else {
                openApplyPage(context);
            }
        }
    }

    /**
     * Only onResultIntent continues to the apply page; a login that finishes without a result
     * intent ends the flow.
     */
    LoginFlowListener loginListener = new LoginFlowListener() {
        @Override
        public void onResultIntent(Intent intent) {
            openApplyPage(context);
        }

        @Override
        public void onFinished() {

        }
    };

    private void openApplyPage(Context baseContext) {
        // Account type 8 gets only the toast, and no page opens.
        if (UserManager.getInstance().getAccount().accountType == 8) {
            ToastUtil.showToast(baseContext.getResources().getString(R.string.wechat_accout_cannot_apply_wedia),
                    false);
            return;
        }
        String cookie = UserManager.getInstance().getCookie();
        // Strips the cookie name so only its value is sent, e.g. "JSESSIONID=abc" becomes "abc";
        // other cookies pass through unchanged.
        if (cookie != null && cookie.startsWith("JSESSIONID=")) {
            cookie = cookie.substring("JSESSIONID=".length());
        }
        StringBuilder builder = new StringBuilder();
        String yidianhaoUrl = MessageCenterState.getInstance().getYidianhaoUrl();
        Logger.assertTrue(!TextUtils.isEmpty(yidianhaoUrl), "一点号入驻url为空");
        // The separator depends on whether a query exists: a URL that already has '?' gets
        // "&sid=abc" appended, and one without gets "?sid=abc".
        if (yidianhaoUrl.contains("?")) {
            builder.append("&sid=");
        } else {
            builder.append("?sid=");
        }
        builder.append(cookie);
        String pageUrl = yidianhaoUrl + builder.toString();
        // the session id is kept out of the log
        LogUtils.logVerbose("WeMediaAccountApplyUtil", "WmPublishWebActivity url" + yidianhaoUrl);
        WmPublishWebActivity.start(baseContext, pageUrl);
    }
}
