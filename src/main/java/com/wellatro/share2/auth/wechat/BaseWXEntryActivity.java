/*
 * Handles callbacks from the WeChat Open SDK. onCreate builds the IWXAPI with the configured app
 * id and hands it the launching intent, with this activity as handler; onNewIntent does the same
 * for later intents and then finishes. onReq records which scene a share targets, or opens a link
 * carried in a shown message. onResp sorts results into pay, auth and share branches by type. Each
 * branch calls overridable hooks that do nothing by default, and some branches also call
 * WechatAuthReporter.
 */
package com.wellatro.share2.auth.wechat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.share2.YdSocialMedia;

import unnamed.ShareConfig;
import unnamed.WechatAuthReporter;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent relies on it already existing.
     */
    public IWXAPI api;
    /**
     * Defaults to friend chat; onReq changes it to moments only when a SendMessageToWX request
     * targets the timeline scene.
     */
    public YdSocialMedia socialMedia = YdSocialMedia.WEIXIN;

    public final void openMessageExt(ShowMessageFromWX.Req message) {
        WXMediaMessage msg = message.message;
        // A missing message or an empty messageExt just closes the activity; either path ends in
        // finish().
        if (msg == null || TextUtils.isEmpty(msg.messageExt)) {
            finish();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.messageExt));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing component and selector leaves the target to be resolved from action, category
        // and URI alone, not from an explicit component.
        intent.setComponent(null);
        intent.setSelector(null);
        startActivity(intent);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ShareConfig.getInstance().getConfig().getWechatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        if (req instanceof SendMessageToWX.Req) {
            int shareType = ((SendMessageToWX.Req) req).scene;
            if (shareType == SendMessageToWX.Req.WXSceneTimeline) {// 分享到朋友圈
                socialMedia = YdSocialMedia.PENGYOUQUAN;
            } else {// 默认分享到微信好友
                socialMedia = YdSocialMedia.WEIXIN;
            }
        } else if (req instanceof ShowMessageFromWX.Req) {
            openMessageExt((ShowMessageFromWX.Req) req);
        }
    }

    @Override
    public void onResp(BaseResp resp) {

        // Types are matched as the literals 5, 1 and 2; any other type falls to default and is
        // ignored.
        switch (resp.getType()) {
            case 5: // pay
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        onPaySuccess();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        onPayCancel();
                        // Pay, auth and share cancels all call WechatAuthReporter.onCancel, each
                        // after its own cancel hook.
                        WechatAuthReporter.onCancel();
                        break;
                    case BaseResp.ErrCode.ERR_SENT_FAILED:
                    // Send failure and every other code that is neither OK nor cancel go to the
                    // fail hook.
                    default:
                        onPayFail();
                        break;
                }
                break;
            case 1: // auth

                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // The cast assumes any response of this type is a SendAuth.Resp.
                        String code = ((SendAuth.Resp) resp).code;
                        // An OK result with a null or empty code is reported as an error and then
                        // treated as a failure with null.
                        if (TextUtils.isEmpty(code)) {
                            WechatAuthReporter.reportError("onResp_code_isNull");
                            WechatAuthReporter.onFailure(null);
                        } else {
                            WechatAuthReporter.onSuccess(code);
                        }

                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        onAuthCancel();
                        WechatAuthReporter.onCancel();
                        break;

                    default:
                        // The raw code goes into the error key; an errCode of -4, for example,
                        // gives "errcode_-4".
                        WechatAuthReporter.reportError("errcode_" + resp.errCode);
                        WechatAuthReporter.onFailure(null);
                        break;
                }

                break;
            case 2: // send message

                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        onShareSuccess();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        onShareCancel();
                        WechatAuthReporter.onCancel();
                        break;
                    case BaseResp.ErrCode.ERR_SENT_FAILED:
                    default:
                        onShareFail();
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * These hooks are empty; subclasses override the ones they need, and each runs inside onResp
     * on the same call.
     */
    public void onAuthCancel() {
    }

    public void onPayCancel() {
    }

    public void onPayFail() {
    }

    public void onPaySuccess() {
    }

    public void onShareCancel() {
    }

    public void onShareFail() {
    }

    public void onShareSuccess() {
    }

}
