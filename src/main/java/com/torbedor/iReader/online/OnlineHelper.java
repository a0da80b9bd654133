/*
 * Bridges a web page to native actions. Each message code arriving in handleMessage is dispatched
 * to payment launchers, fee and re-order screens, a photo dialog, cartoon download tasks or an
 * in-page pop-up window, and most outcomes are reported back by loading javascript: URLs into the
 * weakly held CustomWebView. The controller, held by the superclass and read through
 * mControler.get(), decides where activities are started and where the pop-up is attached, so
 * those paths act only when it is an Activity or BaseFragment. onPause sets mIsPause, which turns
 * the fee and re-order launches into a plain auto-buy reset, while onResume registers the pop-up
 * window callbacks. A cancelled fee screen (request 4096) can chain into the re-order screen
 * through message 627.
 */
package com.torbedor.iReader.online;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.HandlerMessageHelper;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.ApkInstallUtils;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SdCardUtils;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.bookCityWindow.CityWindowManager;
import com.torbedor.iReader.ui.view.bookCityWindow.CityStateListener;
import com.torbedor.iReader.ui.view.bookCityWindow.CityWindowCallback;
import com.torbedor.iReader.ui.view.bookCityWindow.CommonWindow;
import com.torbedor.iReader.ui.view.bookCityWindow.CommonWindowConfig;
import com.torbedor.iReader.ui.view.bookCityWindow.DismissListener;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowListener;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowWebView;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.AliPayManager;
import unnamed.AutoBuyDataManager;
import unnamed.DownloadTaskManager;
import unnamed.WxPayLauncher;

import com.torbedor.iReader.cartoon.CartoonData.CartoonItem;
import com.torbedor.iReader.cartoon.CartoonData.CartoonListener;

@NBSInstrumented
public class OnlineHelper<T> extends HandlerMessageHelper {
    /**
     * A WeakReference does not keep the view reachable; loadUrl silently skips every call once it
     * has been cleared.
     */
    public WeakReference<CustomWebView> mWebView;
    public ListDialogHelper listDialogHelper;
    public ZYDialog dialog;
    public boolean isInstalling = false;    /*判断是否正在安装*/
    /**
     * Must be true, together with mIsReOrder, for a cancelled fee screen to post message 627; it
     * is cleared once that message is sent, while mIsReOrder is reset to true after every 4096
     * result.
     */
    public boolean mIsCallBack;
    public boolean mIsReOrder = true;    //是否要走复充页
    public String mReOrderUrl;    //复充页的url
    /**
     * Each pay branch (611, 616, 617) sets mFeePurpose to 2 and this to 0 before launching, and
     * the 613 branch forwards both as the int arguments of APP.sendMessage.
     */
    public int mIsFullOrder;
    public CommonWindow mCityWindow;
    public WindowWebView mWindowWebView;
    public int mFeePurpose;
    /**
     * Read by the 600 and 627 branches: while paused they only reset AutoBuyDataManager and start
     * no screen.
     */
    public boolean mIsPause;

    public static final String KEY_PAY_RESULT_JSON = "KEY_PAY_RESULT_JSON";

    /**
     * Accepts a dotted chain of JavaScript identifiers such as "app.close" or "$cb_1"; anything
     * with parentheses, spaces or an empty segment, like "f()" or "a..b", fails the full match, so
     * only a bare name can be placed before "(" in the javascript: URLs built below.
     */
    private static final Pattern JS_FUNCTION_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    public OnlineHelper(Activity activity, CustomWebView webView, Handler.Callback handlerFrom, T controler) {
        super(activity, handlerFrom, controler);
        mWebView = new WeakReference<CustomWebView>(webView);
        isWebPage = true;
    }

    public static final int PAY_RESULT_CODE_UNHANDLE = -8000;//未处理
    public static final int PAY_RESULT_CODE_NET_ERROR = -9001;//网络错误码
    public static final int PAY_RESULT_CODE_USER_CANCEL = -9000;//用户中途取消
    public final static int RESULT_CANCELED = 0;

    /**
     * Yields code -8000 with an empty msg, because the switch in getPayResultJson has no text for
     * that code.
     */
    public static String getPayResultDefaultJson() {
        return getPayResultJson(PAY_RESULT_CODE_UNHANDLE);
    }

    /**
     * Builds the object passed as the second argument of the page's failure callbacks, e.g. -9001
     * gives {"code":-9001,"msg":<net error text>}; any other code outside the two cases gets msg
     * "".
     */
    public static String getPayResultJson(int errorCode) {

        JSONObject jSONObject = new JSONObject();
        String msg = "";

        switch (errorCode) {
            case PAY_RESULT_CODE_NET_ERROR:
                msg = APP.getString(R.string.pay_result_fail_net_error);
                break;

            case PAY_RESULT_CODE_USER_CANCEL:
                msg = APP.getString(R.string.pay_result_fail_user_cancel);
                break;
            default:
                break;
        }

        try {
            jSONObject.put("code", errorCode);
            jSONObject.put("msg", msg);
        } catch (JSONException e) {
            LOG.E("log", e.getMessage());
        }
        return NBSJSONObjectInstrumentation.toString(jSONObject);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // The superclass gets first chance at every message; if it consumed it, nothing below
        // runs.
        if (super.handleMessage(msg)) {
            return true;
        }

        // Stays true for every handled code; it turns false for unknown codes, for 910015/910016,
        // and for 612 without an SD card.
        boolean resultRef = true;
        switch (msg.what) {
            case 13:
                loadUrl((String) msg.obj);
                break;

            case 100:
                loadUrl((String) msg.obj);
                break;
            case 112:
                hideProgressDialog();
                APP.showToast(APP.getString(R.string.chapter_accept_fail));
                break;
            case 119:
                hideProgressDialog();
                APP.showToast(APP.getString(R.string.pack_accept_fail));
                break;

            case 8101:
                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_error));
                break;
            // Expects a Bundle with "uploadUrl" and "position"; a missing Bundle means no dialog.
            case 910028:
                Bundle data = msg.getData();
                if (data != null) {
                    showPhotoDialog(data.getString("uploadUrl"), data.getInt("position"));
                }
                break;
            case 617:
                APP.hideProgressDialog();
                mFeePurpose = 2;
                mIsFullOrder = 0;
                new WxPayLauncher().pay(getActivity(), (String) msg.obj, mFeePurpose, mIsFullOrder);
                break;
            // 602/603 tell the page the SMS step failed, 601/605 that it succeeded, both through
            // smsSendConfirm.
            case 602:
            case 603:
                loadUrl("javascript:smsSendConfirm(false)");
                hideProgressDialog();
                break;
            case 601:
            case 605:
                loadUrl("javascript:smsSendConfirm(true)");
                hideProgressDialog();
                break;
            case 611:
                APP.hideProgressDialog();
                mFeePurpose = 2;
                mIsFullOrder = 0;
                AliPayManager.getInstance().pay((String) msg.obj);
                break;
            case 616:
                APP.hideProgressDialog();
                mFeePurpose = 2;
                mIsFullOrder = 0;
                AliPayManager.getInstance().payV2((String) msg.obj);
                break;
            // The installer prompt is offered only when an SD card is available; otherwise a toast
            // is shown and the message is reported as unhandled.
            case 612:
                hideProgressDialog();
                if (!SdCardUtils.isSdcardAvailable()) {
                    APP.showToast(R.string.zhifubao_install_error_no_sdcard);
                    resultRef = false;
                } else
                    apkInstallConfirm(APP.getString(R.string.zhifubao_install_tip), "alipay.apk");
                break;
            case 613:
                // 结果首段含 9000 视为支付成功
                String payResultStr = (String) msg.obj;
                // E.g. "9000;done" splits to a first part containing 9000 and posts 614; "6001;x"
                // or a string without any ";" posts 615.
                boolean paySuccess = false;
                if (payResultStr != null && payResultStr.indexOf(";") >= 0) {
                    String[] parts = payResultStr.split(";");
                    if (parts != null && parts.length > 0 && parts[0].indexOf("9000") >= 0) {
                        paySuccess = true;
                    }
                }
                APP.sendMessage(paySuccess ? 614 : 615, mFeePurpose, mIsFullOrder);
                break;
            case 614://此时支付成功
                loadUrl("javascript:alipay_status(true)");
                hideProgressDialog();
                break;
            // A non-null obj is placed unquoted as the second JS argument, so it must already be a
            // JS literal such as the JSON from getPayResultJson.
            case 615:
                Object obj = msg.obj;
                String resultStr = null;
                if (obj == null) {
                    resultStr = getPayResultDefaultJson();
                } else {
                    resultStr = String.valueOf(msg.obj);
                }
                loadUrl("javascript:alipay_status(false," + resultStr + ")");
                hideProgressDialog();
                break;
            // Empty mReOrderUrl or net type -1 returns false at once, skipping both the screen and
            // the auto-buy reset.
            case 627:
                APP.hideProgressDialog();
                if (TextUtils.isEmpty(mReOrderUrl)) {
                    return false;
                }
                if (Device.getNetType() == -1) {
                    return false;
                }
                if (!mIsPause) {

                    AutoBuyDataManager.getInstance().reset();
                    Intent i = new Intent(getActivity(), ActivityReFee.class);
                    i.putExtra("url", mReOrderUrl);
                    // Request 4097 is not matched in onActivityResult, so a re-order result
                    // triggers nothing further here.
                    launchForResult(i, 4097);
                    Util.overridePendingTransition(getActivity(), R.anim.slide_in_bottom_500, 0);
                } else {
                    AutoBuyDataManager.getInstance().reset();
                }
                break;
            // The fee screen is started for request 4096, whose cancel result is handled in
            // onActivityResult.
            case 600: {
                APP.hideProgressDialog();
                if (!mIsPause) {
                    Intent intent = new Intent(getActivity(), ActivityFee.class);
                    // start_from is 1 when the reader activity is current, 2 for any other, and
                    // absent when there is no current activity.
                    if (APP.getCurrActivity() != null) {
                        if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                            intent.putExtra("start_from", 1);
                        } else {
                            intent.putExtra("start_from", 2);
                        }
                    }
                    if (msg.getData() != null) {
                        intent.putExtras(msg.getData());
                    }
                    launchForResult(intent, 4096);
                    Util.overridePendingTransition(getActivity(), R.anim.slide_in_bottom_500, 0);
                } else {
                    AutoBuyDataManager.getInstance().reset();
                }

            }

            break;
            // A WebFragment controller opens the page itself with msg.arg1; any other controller
            // loads the URL in this helper's web view.
            case 173:
                if (mControler != null && mControler.get() != null && mControler.get() instanceof WebFragment) {
                    ((WebFragment) mControler.get()).openPage(String.valueOf(msg.obj), msg.arg1);
                } else {
                    loadUrl(String.valueOf(msg.obj));
                }
                break;
            case 624:
                unregisterWxReceiver();
                hideProgressDialog();
                loadUrl("javascript:wx_status(true)");
                break;
            // Each result message (624/625, 629/630) unregisters the receiver that 626/631
            // registered before the payment.
            case 625:
                Object wxPayobj = msg.obj;
                String wxPayRet = null;
                if (wxPayobj == null) {
                    wxPayRet = getPayResultDefaultJson();
                } else {
                    wxPayRet = String.valueOf(msg.obj);
                }
                unregisterWxReceiver();
                hideProgressDialog();
                loadUrl("javascript:wx_status(false," + wxPayRet + ")");
                break;
            case 621:
                ConfigMgr.getInstance().load();
                break;
            case 622:
                if (mControler != null && mControler.get() != null && mControler.get() instanceof WebFragment) {
                    ((WebFragment) mControler.get()).loadUrlIfNotEmpty(URL.appendURLParam(URL.URL_MY_FINDBOOK));
                } else {
                    loadUrl(URL.appendURLParam(URL.URL_MY_FINDBOOK));
                }
                break;
            case 626:
                APP.hideProgressDialog();
                registerWxReceiver();
                break;

            // 910003 queues the item with DownloadTaskManager and 910004 starts it.
            case 910003:
                CartoonItem item = (CartoonItem) msg.obj;
                DownloadTaskManager.getInstance().addTask(item);
                break;
            case 910004:
                item = (CartoonItem) msg.obj;
                DownloadTaskManager.getInstance().startTask(item);
                break;
            // Both codes add the item but still return false.
            case 910015:
                CartoonHelper.addCartoonItem((CartoonItem) msg.obj);
                resultRef = false;
                break;
            case 910016:
                CartoonHelper.addCartoonItem((CartoonItem) msg.obj);
                resultRef = false;
                break;
            case 910017:
                CartoonAdHelper.setListener((CartoonListener) msg.obj);
                break;
            // The toast fires if an update is already running; the listener is set in both cases.
            case 910018:
                if (ActivityCartoon.isUpdating()) {
                    APP.showToast(APP.getString(R.string.reminder_update_fail));
                } else {
                    ActivityCartoon.setUpdating(true);
                }
                CartoonHelper.setListener((CartoonListener) msg.obj);
                break;
            case 10003:
                showCityWindow((String) msg.obj);
                break;
            case 10004:
                handleWindowCallback((String) msg.obj);
                break;
            case 631:
                APP.hideProgressDialog();
                registerWxReceiver();
                break;
            case 630:
                Object qqPayobj = msg.obj;
                String payResult = qqPayobj == null ? getPayResultDefaultJson() : String.valueOf(msg.obj);
                unregisterWxReceiver();
                hideProgressDialog();
                loadUrl("javascript:qq_wallet_status(false," + payResult + ")");
                break;
            case 629:
                unregisterWxReceiver();
                hideProgressDialog();
                loadUrl("javascript:qq_wallet_status(true)");
                break;
            // Reposted as 3005 after 500 ms, and only when obj is non-null.
            case 3006:
                if (msg.obj != null) {
                    APP.sendMessageDelay(3005, msg.obj, 500L);
                }
                break;

            default:
                resultRef = false;
                break;
        }
        return resultRef;
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() != null && getActivity() instanceof ActivityBase) {
            ((ActivityBase) getActivity()).hideProgressDialog();
        }
    }


    public void loadUrl(String url) {
        if (mWebView != null && mWebView.get() != null) {
            mWebView.get().loadUrl(url);
        }
    }

    /***
     * 启动跳转
     */
    private void launchForResult(Intent intent, int requestCode) {
        // A fragment controller starts the activity itself, so its own onActivityResult receives
        // the result; a missing controller or any other type makes this a no-op.
        if (mControler != null && mControler.get() != null) {
            if (mControler.get() instanceof Activity) {
                ((Activity) mControler.get()).startActivityForResult(intent, requestCode);
            } else if (mControler.get() instanceof BaseFragment) {
                ((BaseFragment) mControler.get()).startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 4096 (the fee screen) is handled; a cancel with both flags set posts 627 to
        // the activity's handler, which in this class is the branch that opens the re-order page.
        switch (requestCode) {
            case 4096:
                // Exceptions are swallowed, e.g. a ClassCastException when the activity is not an
                // ActivityBase.
                try {
                    if (resultCode == RESULT_CANCELED && mIsCallBack && mIsReOrder) {
                        ((ActivityBase) getActivity()).getHandler().sendEmptyMessage(627);
                        mIsCallBack = false;
                    }
                    mIsReOrder = true;

                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back navigates the pop-up's web history first, then closes the pop-up; only when neither
     * applies does it return false so the caller handles back.
     */
    public boolean onBackPress() {
        boolean ret = false;
        if (mWindowWebView != null && mWindowWebView.canGoBack()) {
            mWindowWebView.goBack();
            return true;
        } else if (mCityWindow != null && mCityWindow.isShown()) {
            CityWindowManager.getInstance().hide(2, mCityWindow);
            return true;
        }
        return ret;
    }

    /**
     * The list dialog is dismissed on a configuration change, which is why showPhotoDialog keeps
     * listDialogHelper in a field.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (listDialogHelper != null) {
            listDialogHelper.tryDimissAlertDialog();
        }
    }

    @Override
    public void onPause() {
        mIsPause = true;
    }

    @Override
    public void onResume() {
        mIsPause = false;
        // The callbacks are added on each resume; onPause only sets the flag.
        CityWindowManager.getInstance().addListener(cityWindowCallback);
        CityWindowManager.getInstance().addStateListener(cityStateListener);
    }

    private void installFromAssets(String fileName) {
        isInstalling = true;
        InputStream is;
        try {
            is = APP.getAppContext().getAssets().open(fileName);
        } catch (Exception e) {
            LOG.E("ireader2", "huaFuBaoInstall error");
            return;
        }
        final String apkSavedPath = PATH.getCacheDir() + fileName;
        FILE.copy(is, apkSavedPath);
        ApkInstallUtils.installApk(getActivity().getApplicationContext(), apkSavedPath);
    }

    //显示换图像dialog
    public void showPhotoDialog(String uploadUrl, int upIconLocation) {
        // A dialog already showing blocks a second one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Map<Integer, String> map = new ArrayMap<Integer, String>();
        map.put(1,
                APP.getString(R.string.upload_icon_take_photo));
        map.put(2,
                APP.getString(R.string.upload_icon_take_local));
        // Keys 1 and 2 are always offered; key 3 is added only when upIconLocation is 2.
        if (upIconLocation == 2) {
            map.put(3,
                    APP.getString(R.string.avart_frame_select));
        }
        listDialogHelper = new ListDialogHelper(getActivity(), map);

        PhotoDialogListener photoDialogListener = new PhotoDialogListener(this, upIconLocation);
        dialog = listDialogHelper.buildDialog(getActivity(), photoDialogListener);
        dialog.show();
    }

    // 书城弹窗
    private void showCityWindow(String content) {
        // CityWindowManager decides whether any pop-up may appear; when it refuses, no window is
        // built and the fields keep their old values.
        if (!CityWindowManager.getInstance().canShow()) {
            return;
        }
        CommonWindowConfig config = new CommonWindowConfig();
        config.parse(content);
        mCityWindow = new CommonWindow(APP.getAppContext());
        boolean hasTitle = !StringUtil.isEmpty(config.title);
        boolean showClose = config.showClose;
        mCityWindow.setWindowHeight(config.height);
        mCityWindow.setWindowWidth(config.width);
        mCityWindow.setMode(config.mode);
        // The header is shown if there is a title or a close button, e.g. no title with showClose
        // true gives a header holding only the close button.
        mCityWindow.setHeaderVisible(hasTitle || showClose);
        mCityWindow.setCloseVisible(showClose);
        mCityWindow.setWindowId(config.windowId);
        mCityWindow.setTitle(hasTitle, config.title);
        mCityWindow.setDismissListener(dismissListener);
        mCityWindow.setWindowListener(windowListener);
        mCityWindow.setActionListener(new CityWindowActionListener(this));
        mWindowWebView = mCityWindow.getWebView();
        // 优先加载内嵌 html，其次加载 url
        if (!StringUtil.isEmpty(config.html)) {
            mWindowWebView.loadDataWithBaseURL(null, config.html, "text/html", "utf-8", null);
        } else if (!StringUtil.isEmpty(config.url)) {
            mWindowWebView.loadUrl(config.url);
        }
        // The window fills its parent and is added as GONE, leaving visibility to
        // CityWindowManager.show.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        mCityWindow.setVisibility(View.GONE);
        // mCityWindow and mWindowWebView are assigned even when no controller exists, but the
        // window is then neither attached nor shown.
        if (mControler != null && mControler.get() != null) {
            if (mControler.get() instanceof Activity) {
                ((Activity) mControler.get()).addContentView(mCityWindow, params);
            } else if (mControler.get() instanceof BaseFragment) {
                ((ViewGroup) ((BaseFragment) mControler.get()).getView()).addView(mCityWindow, params);
            }
            CityWindowManager.getInstance().show(2, mCityWindow);
        }
    }

    /**
     * All four listeners are built with this helper at construction time.
     */
    public CityWindowCallback cityWindowCallback = new CityWindowCallbackImpl(this);

    public DismissListener dismissListener = new DismissListenerImpl(this);

    public WindowListener windowListener = new WindowListenerImpl(this);
    public CityStateListener cityStateListener = new CityStateListenerImpl(this);

    private void handleWindowCallback(String jsonStr) {
        // Expects a JSON object with optional "callback", "data", "before_close" and "location";
        // malformed JSON is only logged.
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Names failing JS_FUNCTION_NAME become "", so they behave as if absent.
            String callback = toJsFunctionName(json.optString("callback", null));
            String data = toJsArgument(json.opt("data"));
            String beforeClose = toJsFunctionName(json.optString("before_close", ""));
            String location = json.optString("location", "");
            // 关闭前先在弹窗内执行 before_close 回调
            if (!StringUtil.isEmpty(beforeClose) && !StringUtil.isEmpty(data)) {
                // E.g. before_close "onClose" and data {"a":1} run javascript:onClose({"a":1})
                // inside the pop-up before it hides.
                mWindowWebView.loadUrl("javascript:" + beforeClose + "(" + data + ")");
            } else if (!StringUtil.isEmpty(beforeClose)) {
                mWindowWebView.loadUrl("javascript:" + beforeClose + "()");
            }
            // The window is hidden before the outer page is touched, whatever the payload holds.
            CityWindowManager.getInstance().hide(2, mCityWindow);
            if (!StringUtil.isEmpty(location)) {
                // A location beginning with "javascript:" in any case, after trimming, is dropped,
                // and because of the else-if the callback is skipped too.
                if (!location.trim().regionMatches(true, 0, "javascript:", 0, 11)) {
                    loadUrl(location);
                }
            } else if (!StringUtil.isEmpty(callback) && !StringUtil.isEmpty(data)) {
                loadUrl("javascript:" + callback + "(" + data + ")");
            } else if (!StringUtil.isEmpty(callback)) {
                loadUrl("javascript:" + callback + "()");
            }
        } catch (JSONException e) {
            LOG.E("log", e.getMessage());
        }
    }

    private static String toJsFunctionName(String name) {
        if (name == null || !JS_FUNCTION_NAME.matcher(name).matches()) {
            return "";
        }
        return name;
    }

    /**
     * Turns a JSON "data" value into text usable as one JS argument; null or "" give "", so the
     * caller uses the no-argument form.
     */
    private static String toJsArgument(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            String str = (String) value;
            if (str.length() == 0) {
                return "";
            }
            try {
                // A string holding JSON is passed through raw, e.g. "42" gives 42 and "{\"a\":1}"
                // gives {"a":1}; plain text such as "abc" parses to a String and falls through to
                // quoting.
                Object parsed = new JSONTokener(str).nextValue();
                if (parsed instanceof JSONObject || parsed instanceof JSONArray || parsed instanceof Number
                        || parsed instanceof Boolean || parsed == JSONObject.NULL) {
                    return parsed.toString();
                }
            } catch (JSONException e) {
                LOG.E("log", e.getMessage());
            }
            // Quoting escapes the text as a JSON string literal, e.g. abc becomes "abc".
            return JSONObject.quote(str);
        }
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Number
                || value instanceof Boolean || value == JSONObject.NULL) {
            return value.toString();
        }
        // Any other type is quoted through its String.valueOf form.
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Each of these static accessors returns the same helper.getActivity() value.
     */
    public static Activity getActivityFrom(OnlineHelper helper) {
        return helper.getActivity();
    }

    public static ListDialogHelper listDialogHelperOf(OnlineHelper helper) {
        return helper.listDialogHelper;
    }

    public static Activity activityOf(OnlineHelper helper) {
        return helper.getActivity();
    }

    public static Activity hostActivityOf(OnlineHelper helper) {
        return helper.getActivity();
    }

    public static Activity ownerActivityOf(OnlineHelper helper) {
        return helper.getActivity();
    }

    public static Activity currentActivityOf(OnlineHelper helper) {
        return helper.getActivity();
    }

    /**
     * Lets static callers reach the private launchForResult with its controller-based dispatch.
     */
    public static void launchForResultFrom(OnlineHelper helper, Intent intent, int requestCode) {
        helper.launchForResult(intent, requestCode);
    }
}
