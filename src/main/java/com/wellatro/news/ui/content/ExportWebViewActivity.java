/*
 * Opens an http or https link delivered as an intent's data. When closed, it sends the user to the
 * home screen if an account exists, or to the new-user guide if not. initData and onNewIntent both
 * go through parseIntent, which clears validUrl and sets it, along with mPageURL, only for a link
 * with a host. An invalid link at launch shows a toast and finishes; on a later intent, an invalid
 * link is ignored and the current page stays.
 */
package com.wellatro.news.ui.content;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.AccountManager2;
import unnamed.IExportPage;
import unnamed.ToastUtil;

/**
 * 功能描述: 打开外部传入的http/https链接, 关闭时跳转到首页或引导页
 */
public class ExportWebViewActivity extends HipuWebViewActivity implements IExportPage {

    /**
     * 是否为有效类型的URL, 默认是为false
     */
    private boolean validUrl;

    private boolean hasAccount() {
        return AccountManager2.getInstance().hasAccount();
    }

    /**
     * 解析Intent中的链接, 仅接受带host的http/https链接
     */
    private void parseIntent(Intent intent) {
        try {
            Uri uri = intent.getData();

            // validUrl is cleared first and set to true only when this intent carries a valid link.
            validUrl = false;
            if (uri != null) {
                String scheme = uri.getScheme();

                if (!TextUtils.isEmpty(scheme)) {
                    // The scheme check ignores case, so "HTTPS" passes; other schemes, or http
                    // links without a host, leave validUrl false.
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        String host = uri.getHost();
                        if (!TextUtils.isEmpty(host)) {
                            mPageURL = uri.toString();
                            validUrl = true;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Any exception while reading the URI leaves validUrl false, which initData treats as
            // an invalid link.
            th.printStackTrace();
        }
    }

    @Override
    public void finish() {
        if (hasAccount()) {
            Intent mainIntent = new Intent(this, NavibarHomeActivity.class);
            // CLEAR_TOP removes activities above an existing home instance in the task instead of
            // stacking a new one on top.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        } else {
            startActivity(new Intent(this, NewUserGuideActivity.class));
        }
        // Runs on every close, including the early finishes in initData for a null intent or an
        // invalid link, so the user always lands inside the app.
        super.finish();
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.EXPORT_WEB_VIEW_ACTIVITY.getPosition();
    }

    @Override
    public void initData(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        try {
            // Errors from the parent's setup are swallowed so the link is still validated below.
            super.initData(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parseIntent(intent);
        if (!validUrl) {
            ToastUtil.showMessage("无效的链接地址!", false);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        parseIntent(intent);

        // An invalid new link neither shows a toast nor finishes; the page already loaded stays.
        if (validUrl && !TextUtils.isEmpty(mPageURL)) {
            mWebFragment.loadUrl(mPageURL);
        }
    }

    @Override
    public int getOnlineOpenFrom() {
        return 5;
    }

    @Override
    public PushMeta getPushMeta() {
        return null;
    }

}
