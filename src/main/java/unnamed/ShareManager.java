/*
 * Routes a share by the runtime type of its data. WeiXinShareData goes through the WeChat SDK,
 * QQShareData and QZoneShareData through the QQ SDK, CopyShareData to the clipboard and
 * SysShareData to the system chooser; any other value, null included, is reported as a failure.
 * share first resolves the data from an adapter and then takes the same path as shareWithData.
 * Every path calls onShareStart before anything else, and the QQ paths report their outcome later,
 * when the SDK answers. The singleton also holds the current ShareInfo for other screens to read.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wellatro.news.R;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.CopyShareData;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.QQShareData;
import com.wellatro.share2.sharedata.QZoneShareData;
import com.wellatro.share2.sharedata.SysShareData;
import com.wellatro.share2.sharedata.WeiXinShareData;

/**
 * Shares content to a platform: WeChat through its SDK (nothing is sent when WeChat is not on the
 * device), QQ and QZone through the QQ SDK, a link to the clipboard, other content to the system
 * share sheet; any other platform reports a failure to the listener.
 */
public class ShareManager {
    /**
     * Eager singleton, so shareInfo is one value seen by every caller, and nothing here clears it.
     */
    private static final ShareManager instance = new ShareManager();
    private ShareInfo shareInfo;

    public static ShareManager getInstance() {
        return instance;
    }

    /** What is being shared at the moment (null before anything was). */
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void share(Activity activity, IShareDataAdapter adapter, YdSocialMedia media, ShareListener listener) {
        // A null adapter gives null data, which ends in the unsupported-platform failure below.
        shareWithData(activity, adapter == null ? null : adapter.getShareData(media), media, listener);
    }

    public void shareWithData(Activity activity, IShareData data, YdSocialMedia media, ShareListener listener) {
        // Start is reported before any type check, so even unsupported data is announced as
        // started just before it fails.
        if (listener != null) {
            listener.onShareStart(media);
        }
        if (data instanceof WeiXinShareData) {
            shareToWeixin(activity, (WeiXinShareData) data, media, listener);
            return;
        }
        // QQ and QZone share one method, which tells them apart again by type to pick the bundle
        // contents and the SDK call.
        if (data instanceof QQShareData || data instanceof QZoneShareData) {
            shareToQq(activity, data, media, listener);
            return;
        }
        if (data instanceof CopyShareData) {
            // The copy happens at once, so success is reported right after the toast.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("share", ((CopyShareData) data).getText()));
            ToastUtil.showToast("已复制", true);
            if (listener != null) {
                listener.onShareSuccess(media);
            }
            return;
        }
        // Also reached for null data, since instanceof is false for null.
        if (!(data instanceof SysShareData)) {
            if (listener != null) {
                listener.onShareFailed(media, "unsupported platform");
            }
            return;
        }
        SysShareData sys = (SysShareData) data;
        // An empty or null target url leaves the text alone; text "Read this" with url "u" gives
        // "Read this u".
        String text = TextUtils.isEmpty(sys.getTargetUrl()) ? sys.getText() : sys.getText() + " " + sys.getTargetUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, sys.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Success is reported as soon as the chooser is started, not when the user picks an app,
        // so closing the chooser still counts as a success.
        activity.startActivity(Intent.createChooser(intent, sys.getTitle()));
        if (listener != null) {
            listener.onShareSuccess(media);
        }
    }

    /** Through the WeChat SDK: to a chat, or to Moments; without WeChat on the device nothing is sent. */
    private void shareToWeixin(Activity activity, WeiXinShareData data, YdSocialMedia media, ShareListener listener) {
        // A new API object is made on each call from the configured WeChat app id. The install
        // check comes first, so no message is built when the app is missing.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ShareConfig.getInstance().getConfig().getWechatAppId());
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(R.string.hint_download_weichat, false);
            if (listener != null) {
                listener.onShareFailed(media, "WeChat is not installed");
            }
            return;
        }
        // getMediaObject must return an SDK IMediaObject, or this cast throws ClassCastException.
        WXMediaMessage message = new WXMediaMessage((WXMediaMessage.IMediaObject) data.getMediaObject());
        message.title = data.getTitle();
        message.description = data.getDescription();
        // The thumbnail is optional; without one the message is sent with no image.
        if (data.getThumbnail() != null) {
            message.setThumbImage(data.getThumbnail());
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id comes from the clock, so two shares started in the same millisecond get the same
        // transaction.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // PENGYOUQUAN goes to the timeline scene; any other media goes to a chat session.
        req.scene = media == YdSocialMedia.PENGYOUQUAN ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (listener != null) {
            // sendReq only says whether the request was handed to WeChat, so success here does not
            // mean the user actually sent it.
            if (api.sendReq(req)) {
                listener.onShareSuccess(media);
            } else {
                listener.onShareFailed(media, "WeChat did not take the message");
            }
        }
    }

    /** Through the QQ SDK: to a chat or to QZone; QQ answers how it went (the SDK's own error when it can't). */
    private void shareToQq(Activity activity, IShareData data, final YdSocialMedia media, final ShareListener listener) {
        // QQ takes imageUrl as one string while QZone takes it as a string list under the same
        // key.
        Bundle params = new Bundle();
        if (data instanceof QQShareData) {
            QQShareData qq = (QQShareData) data;
            params.putString("title", qq.getTitle());
            params.putString("summary", qq.getSummary());
            params.putString("targetUrl", qq.getTargetUrl());
            params.putString("imageUrl", qq.getImageUrl());
        } else {
            QZoneShareData qzone = (QZoneShareData) data;
            params.putString("title", qzone.getTitle());
            params.putString("summary", qzone.getSummary());
            params.putString("targetUrl", qzone.getTargetUrl());
            params.putStringArrayList("imageUrl", qzone.getImageList());
        }
        // One callback object serves both the QQ and the QZone call.
        IUiListener result = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (listener != null) {
                    listener.onShareSuccess(media);
                }
            }

            @Override
            public void onError(UiError error) {
                // The SDK's message is also shown as a toast; the error code goes through
                // onShareFailedWithCode, whose default drops it and calls onShareFailed.
                ToastUtil.showToast(error.errorMessage, false);
                if (listener != null) {
                    listener.onShareFailedWithCode(media, error.errorCode, error.errorMessage);
                }
            }

            @Override
            public void onCancel() {
                // A cancel by the user is reported as a failure with the message "cancelled".
                if (listener != null) {
                    listener.onShareFailed(media, "cancelled");
                }
            }
        };
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        if (data instanceof QQShareData) {
            tencent.shareToQQ(activity, params, result);
        } else {
            tencent.shareToQzone(activity, params, result);
        }
    }
}
