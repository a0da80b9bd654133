/*
 * Receives results coming back from the WeChat SDK and turns them into toasts and calls on
 * WeChatAuthManager's listeners. Each launch, and each relaunch through onNewIntent, passes the
 * intent to the shared WeChatAuthManager.api, which calls back onReq or onResp on this handler.
 * The activity then finishes at once. onResp branches first on the response type (login, message
 * sharing and payment, judging by the log tags and toasts) and then on errCode, where 0 is success
 * and -2 a user cancel.
 */
package com.wellatro.xiaomi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.wellatro.xiaomi.R;

import unnamed.WeChatAuthManager;
import unnamed.ToastUtil;
import unnamed.Logger;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String authCode = null;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // Both entry points hand the intent to the shared api with this activity as handler, then
        // finish so the screen closes without waiting for user input.
        WeChatAuthManager.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the following getIntent return the new intent rather than the one that
        // first launched the activity.
        setIntent(intent);
        WeChatAuthManager.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override // com.tencent.mm.sdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq req) {
    }

    @Override // com.tencent.mm.sdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            // Type 1 is the login response. errCode 0 delivers the code. -2 shows the cancel toast
            // and notifies the fail callback, then, like any other error, drops to the onAuthError
            // call below.
            case 1:
                switch (resp.errCode) {
                    case -2:
                        ToastUtil.showToast(R.string.t3rd_auth_cancel, false);
                        if (WeChatAuthManager.getFailCallback() != null) {
                            WeChatAuthManager.getFailCallback().onAuthCancelled();
                        }
                        if (Logger.getLogLevel() <= 2) {
                            Log.d("weixinlogin", "ConstantsAPI.COMMAND_SENDAUTH cancle ");
                        }
                        break;
                    case 0: {
                        // The cast holds because type 1 responses are auth responses. The code
                        // reaches the auth listener only if one is registered and is not kept
                        // otherwise.
                        String code = ((SendAuth.Resp) resp).code;
                        if (WeChatAuthManager.getAuthListener() != null) {
                            if (Logger.getLogLevel() <= 2) {
                                Log.d("weixinlogin", "codeListener is not null");
                            }
                            WeChatAuthManager.getAuthListener().onAuthCode(code);
                        } else if (Logger.getLogLevel() <= 2) {
                            Log.d("weixinlogin", "codeListener is null");
                        }
                        if (Logger.getLogLevel() <= 2) {
                            Log.d("weixinlogin", "ConstantsAPI.COMMAND_SENDAUTH Ok " + code);
                        }
                        // Returning here keeps a successful login out of the error path below.
                        return;
                    }
                    default:
                        break;
                }
                // A cancelled login is reported to the code listener as an error as well.
                if (WeChatAuthManager.getAuthListener() != null) {
                    WeChatAuthManager.getAuthListener().onAuthError(resp.errCode);
                }
                if (Logger.getLogLevel() <= 2) {
                    Log.d("weixinlogin", "ConstantsAPI.COMMAND_SENDAUTH default");
                }
                return;
            // Sharing results: every branch returns, so none reaches the trailing log line.
            case 2:
                switch (resp.errCode) {
                    case -2:
                        ToastUtil.showToast(R.string.user_cancel, false);
                        // The same fail callback used for login is told of a cancelled share.
                        if (WeChatAuthManager.getFailCallback() != null) {
                            WeChatAuthManager.getFailCallback().onAuthCancelled();
                        }
                        if (Logger.getLogLevel() <= 2) {
                            Log.d("weixinlogin", "ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX  cancle");
                        }
                        return;
                    case 0:
                        ToastUtil.showToast(R.string.share_success, true);
                        if (Logger.getLogLevel() <= 2) {
                            Log.d("weixinlogin", "ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX  OK");
                        }
                        return;
                    default:
                        ToastUtil.showToast(R.string.operation_fail, false);
                        if (Logger.getLogLevel() <= 2) {
                            Log.d("weixinlogin", "ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX  default");
                        }
                        return;
                }
            // Payment results show one toast per outcome, and only a cancel reaches the fail
            // callback. All three branches then fall to the final log line, as do unknown types.
            case 5:
                switch (resp.errCode) {
                    case -2:
                        ToastUtil.showToast(R.string.user_cancel, false);
                        if (WeChatAuthManager.getFailCallback() != null) {
                            WeChatAuthManager.getFailCallback().onAuthCancelled();
                        }
                        break;
                    case 0:
                        ToastUtil.showToast(R.string.pay_success, true);
                        break;
                    default:
                        ToastUtil.showToast(R.string.operation_fail, false);
                        break;
                }
                break;
            default:
                break;
        }
        if (Logger.getLogLevel() <= 2) {
            Log.d("weixinlogin", "command default");
        }
    }
}
