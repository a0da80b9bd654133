/*
 * Routes handler messages to UI actions: toasts, progress and alert dialogs, opening a book,
 * floating views and payment flows. Each message first goes to a callback supplied by the caller.
 * The activity, callback and controller are held only through weak references, so once any of the
 * first two is collected, messages are swallowed. In the payment flow, launch messages 611, 616
 * and 617 start a payment, and 626 and 631 register a broadcast receiver that turns results into
 * 624, 625, 629 and 630. Alipay results arrive as 613 or through onActivityResult and are re-sent
 * as 614 or 615. The result messages 614, 615, 624, 625, 629 and 630 each post a type-2 toast to
 * the activity's handler.
 */
package com.torbedor.iReader.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.Entrance.BookOpener;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.globalDialog.GlobalDialogMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.ApkInstallUtils;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SdCardUtils;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.FloatViewGroup;
import com.torbedor.iReader.ui.view.widget.MessageToaster;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AliPayManager;
import unnamed.WxPayLauncher;

/**
 * 所有对外界输出消息的机构都通过一个helper统一调用
 */
@NBSInstrumented
public class HandlerMessageHelper<T> implements Handler.Callback {
	/**
	 * 支付本地返回code 默认
	 */
	public static final int PAY_RESULT_CODE_UNHANDLE = -8000;

	/**
	 * 支付本地返回code 网络错误
	 */
	public static final int PAY_RESULT_CODE_NET_ERROR = -9001;

	/**
	 * 支付本地返回code 用户取消
	 */
	public static final int PAY_RESULT_CODE_USER_CANCEL = -9000;

	/**
	 * When true, the whole payment switch in handleMessage is skipped, so only the common cases
	 * act.
	 */
	public boolean isWebPage = false;
	public WeakReference<Activity> mActivity = null;
	public WeakReference<Handler.Callback> mCallback = null;
	public WeakReference<T> mControler;
	public WxBroadcastReceiver mWxBroadcastReceiver;
	/**
	 * Purpose and full-order flags are set to 2 and 0 when a payment launches and are forwarded as
	 * arg1 and arg2 when Alipay results are re-sent; mFeeResult stays -1 until onActivityResult
	 * sees a pay_result extra.
	 */
	public int mIsFullOrder;
	public int mFeeResult = -1;
	public int mFeePurpose;
	/**
	 * Handler built around this helper; getHandler returns it, and the receiver and sendPayResult
	 * obtain messages from it.
	 */
	public Handler mHandler = new HelperHandler(this);

	/**
	 * 传入渲染消息的控制者和回调
	 */
	public HandlerMessageHelper(Activity activity, Handler.Callback callback,
			T controler) {
		super();
		mActivity = new WeakReference<Activity>(activity);
		mCallback = new WeakReference<Handler.Callback>(callback);
		mControler = new WeakReference<T>(controler);
	}

	/**
	 * Static entry that lets code outside the class run the private asset install on a given
	 * helper.
	 */
	public static void delegateInstallFromAssets(HandlerMessageHelper helper, String name) {
		helper.installFromAssets(name);
	}

	/**
	 * Returns null when either the reference or its referent is missing.
	 */
	public Activity getActivity() {
		if (mActivity == null || mActivity.get() == null) {
			return null;
		}

		return mActivity.get();
	}

	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * Returns true when the message counts as consumed. If the activity or callback is gone it
	 * returns true and does nothing, the callback gets the first chance, common cases return the
	 * common flag, and payment cases return true directly.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (mCallback == null || mCallback.get() == null || mActivity == null
				|| mActivity.get() == null) {
			return true;
		}

		if (mCallback != null && mCallback.get() != null) {
			// A callback that returns true stops all handling here.
			if (mCallback.get().handleMessage(msg)) {
				return true;
			}
		}

		Activity activity = mActivity.get();
		// 优先使用 parent 作为context
		Activity parent;
		// An embedded activity has a parent, and that parent is used as the dialog context so
		// alert dialogs attach to the hosting activity.
		if (mActivity.get().getParent() != null) {
			parent = mActivity.get().getParent();
		} else {
			parent = activity;
		}

		int msgWhat = msg.what;

		// Starts true; default, the book-open fallback and the 92001x float cases set it false so
		// the message reports unhandled unless the payment switch returns.
		boolean common = true;
		switch (msgWhat) {
		case 2:
			MessageToaster.showText((String) msg.obj);
			break;

		case 9:
			MessageToaster.showTextRes(((Integer) msg.obj).intValue());
			break;

		case 20:
			MessageToaster.showSpanned((Spanned) msg.obj);
			break;

		case 4:
			if (mActivity.get() instanceof ActivityBase) {
				((ActivityBase) mActivity.get()).hideProgressDialog();
			}
			break;

		case 3:
			if (mActivity.get() instanceof ActivityBase) {
				ActivityBase activityBase = (ActivityBase) mActivity.get();
				activityBase.showProgressDialog((String) msg.obj);
			}
			break;

		case 6:
			NoticeHelper.showNotice();
			break;

		case 110:
			if (mActivity.get() instanceof ActivityBase) {
				((ActivityBase) mActivity.get()).hideProgressDialog();
			}
			// Opens the book only when a current activity exists and it is not the TXT reader;
			// otherwise the message is left unhandled.
			if (APP.getCurrActivity() != null
					&& !(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT)) {
				String strPath = msg.getData().getString("BookPathName");
				int bookId = msg.getData().getInt("BookId");
				int nChapID = msg.getData().getInt("ChapID");
				boolean isOnlineRead = msg.getData().getBoolean("OnlineRead");
				boolean isoffset = msg.getData().getBoolean("FromWeb");
				// 标记本次阅读页由消息打开
				Activity_BookBrowser_TXT.isOpenFromMessage = true;
				// The FromWeb bundle flag is passed as the last argument.
				BookOpener.openBook(strPath, bookId, nChapID, isOnlineRead, false, isoffset);
				APP.clearBookStatus();
			} else {
				common = false;
			}
			break;

		case 5:
			if (mActivity.get() instanceof ActivityBase) {
				ActivityBase activityBase = (ActivityBase) mActivity.get();
				activityBase.cancelProgressDialog();
			}
			break;

		case 123:
		case 920026: {
			String strShowName = (String) msg.obj;
			String strName = FILE.getNameNoPostfix(strShowName);
			// The name returned by getNameNoPostfix is followed by the localized download_complete
			// text.
			strName = strName
					+ mActivity.get().getResources()
							.getString(R.string.download_complete);
			APP.showToast(strName);
			break;
		}

		case 120:
		case 920023: {
			APP.hideProgressDialog();
			String strShowName = (String) msg.obj;
			String strName = FILE.getNameNoPostfix(strShowName);
			strName = strName
					+ mActivity.get().getResources()
							.getString(R.string.download_fail);

			APP.showToast(strName);
			break;
		}

		case 3101:
			if (mActivity.get() instanceof ActivityBase) {
				ActivityBase activityBase = (ActivityBase) mActivity.get();
				// The array needs at least two entries; str[1] is passed before str[0], and the
				// three dialog cases differ only in the button set.
				String[] str = (String[]) msg.obj;
				AlertDialogController dialogController = activityBase
						.getAlertDialogController();
				if (dialogController != null) {
					dialogController.showDialog(parent, str[1], str[0],
							R.array.btn_ok);
				}
			}
			break;

		case 3102:
			if (mActivity.get() instanceof ActivityBase) {
				ActivityBase activityBase = (ActivityBase) mActivity.get();
				String[] str = (String[]) msg.obj;
				AlertDialogController dialogController = activityBase
						.getAlertDialogController();
				if (dialogController != null) {
					dialogController.showDialog(parent, str[1], str[0],
							R.array.btn_cancel);
				}
			}

			break;

		case 3100:
			if (mActivity.get() instanceof ActivityBase) {
				ActivityBase activityBase = (ActivityBase) mActivity.get();
				String[] str = (String[]) msg.obj;
				AlertDialogController dialogController = activityBase
						.getAlertDialogController();
				if (dialogController != null) {
					dialogController.showDialog(parent, str[1], str[0]);
				}
			}
			break;

		case 3103:
			if (mActivity.get() instanceof ActivityBase) {
				ActivityBase activityBase = (ActivityBase) mActivity.get();
				// arg2 of zero or less marks a prompt message; arg1 is passed through to the
				// dialog unchanged.
				boolean isPromptMsg = msg.arg2 <= 0;
				String[] str = (String[]) msg.obj;
				AlertDialogController dialogController = activityBase
						.getAlertDialogController();
				if (dialogController != null) {
					dialogController.showDialog(parent, str[1], str[0],
							msg.arg1, isPromptMsg);
				}
			}
			break;

		case 920010:
			// Cases 920010 to 920013 act only when the controller is a BaseFragment, and all of
			// them report the message unhandled.
			if (mControler.get() != null && mControler.get() instanceof BaseFragment) {
				GlobalDialogMgr.getInstance().checkToShowFloat((BaseFragment) mControler.get(),
						mControler.get().getClass().getSimpleName(),
						((BaseFragment) mControler.get()).getFragmentKey(), true);
			}
			common = false;
			break;

		case 920011:
			if (mControler.get() != null && mControler.get() instanceof BaseFragment) {
				FloatViewGroup floatView = ((BaseFragment) mControler.get()).mFloatView;
				if (floatView != null) {
					floatView.updateFloatState(false);
				}
			}
			common = false;
			break;

		case 920012:
			if (mControler.get() != null && mControler.get() instanceof BaseFragment) {
				FloatViewGroup floatView = ((BaseFragment) mControler.get()).mFloatView;
				if (floatView != null) {
					floatView.updateFloatState(true);
				}
			}
			common = false;
			break;

		case 920013:
			if (mControler.get() != null && mControler.get() instanceof BaseFragment) {
				GlobalDialogMgr.getInstance().checkToShowDialog(
						mControler.get().getClass().getSimpleName(),
						((BaseFragment) mControler.get()).getFragmentKey());
			}
			common = false;
			break;
		default:
			common = false;
			break;
		}
		
		
		if (!isWebPage) {
			switch (msgWhat) {
			case 617:
				APP.hideProgressDialog();
				mFeePurpose = 2;
				mIsFullOrder = 0;
				// Purpose 2 and full-order 0 are stored before launch so later results can carry
				// them.
				new WxPayLauncher().launch(APP.getCurrActivity(), (String) msg.obj, mFeePurpose, mIsFullOrder);
				return true;

			case 624:
				// 微信支付 注册成功
				unregisterWxReceiver();
				hideProgressDialog();
				sendPayResult(true);
				return true;

			case 625:
				// 微信支付 注册失败
				Object objStrWXi = msg.obj;
				String jsonStrWXi;
				// When the broadcast carried no result JSON, the default JSON with code -8000 is
				// used instead.
				if (objStrWXi == null) {
					jsonStrWXi = getPayResultDefaultJson();
				} else {
					jsonStrWXi = String.valueOf(objStrWXi);
				}
				unregisterWxReceiver();
				hideProgressDialog();
				sendPayResult(false);
				return true;

			case 626:
				// 微信支付 注册结果广播
				APP.hideProgressDialog();
				// The receiver is registered only now, so register-result broadcasts before this
				// message are not observed.
				registerWxReceiver();
				return true;
				
			case 629:
				// QQ支付 注册成功
				unregisterWxReceiver();
				hideProgressDialog();
				sendPayResult(true);
				return true;

			case 630:
				// QQ支付 注册失败
				Object objStri = msg.obj;
				String jsonStri;
				if (objStri == null) {
					jsonStri = getPayResultDefaultJson();
				} else {
					jsonStri = String.valueOf(objStri);
				}
				unregisterWxReceiver();
				hideProgressDialog();
				// Only this QQ failure path logs the result JSON.
				LOG.I("GlobalPay", "qq fail : " + jsonStri);
				sendPayResult(false);
				return true;
				
			case 631:
				// QQ支付 注册广播注册
				APP.hideProgressDialog();
				registerWxReceiver();
				return true;

			case 611:
				APP.hideProgressDialog();
				mFeePurpose = 2;
				mIsFullOrder = 0;
				AliPayManager.getInstance().pay((String) msg.obj);
				return true;

			case 616:
				APP.hideProgressDialog();
				mFeePurpose = 2;
				mIsFullOrder = 0;
				AliPayManager.getInstance().payAlternative((String) msg.obj);
				return true;
				
			case 612:
				// 安装支付宝插件
				hideProgressDialog();
				// Without an SD card only a toast is shown, and the break leads to returning the
				// common flag.
				if (!SdCardUtils.isSdCardAvailable()) {
					APP.showToast(R.string.zhifubao_install_error_no_sdcard);
					break;
				}
				apkInstallConfirm(APP.getString(R.string.zhifubao_install_tip), "alipay.apk");
				return true;
			case 613:
				// 支付宝返回结果，首段含 "9000" 即为成功
				String res3 = (String) msg.obj;
				// For example "9000;done" splits into ["9000","done"], the first part contains
				// "9000", the flag becomes 1 and 614 is sent; a string with no ";" keeps the flag
				// at 0 and yields 615.
				int tmpFlag = 0;
				if (res3 != null && res3.indexOf(";") >= 0) {
					String[] array = res3.split(";");
					if (array != null && array.length > 0
							&& array[0].indexOf("9000") >= 0) {
						tmpFlag = 1;
					}
				}
				// The stored purpose and full-order values travel as arg1 and arg2 of the re-sent
				// message.
				APP.sendMessage(
						tmpFlag != 0 ? 614
								: 615, mFeePurpose,
						mIsFullOrder);

				break;
				
			case 614:
				// 支付宝支付成功
				sendPayResult(true);
				hideProgressDialog();
				return true;

			case 615:
				// 支付宝支付失败
				Object objStr = msg.obj;
				String jsonStr;
				if (objStr == null) {
					jsonStr = getPayResultDefaultJson();
				} else {
					jsonStr = String.valueOf(objStr);
				}
				sendPayResult(false);
				hideProgressDialog();
				return true;
			default:
				break;
			}
		}
		// Reached only by common cases and payment cases that break instead of returning.
		return common;
	}
	/**
	 * The listener is given this helper, and the file name travels with the dialog as its url
	 * argument.
	 */
	public void apkInstallConfirm(String text, String url){
		APP.showDialog(text, new ApkInstallConfirmListener(this), url);
	}

	// 微信等的注册广播
	public class WxBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (null == intent) {
				return;
			}
			String action = intent.getAction();
			if (action.equals("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK")) {
				((ActivityBase) getActivity()).getHandler().sendEmptyMessage(
						624);
			} else if (action.equals("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL")) {
				Message msg = getHandler().obtainMessage();
				msg.what = 625;
				msg.obj = intent
						.getStringExtra("KEY_PAY_RESULT_JSON");
				((ActivityBase) getActivity()).getHandler().sendMessage(msg);
			} else if (action.equals("com.torbedor.iReader.RECEIVER_FEE_QQ_REGISTER_OK")) {
				getHandler().sendEmptyMessage(
						629);
			} else if (action.equals("com.torbedor.iReader.RECEIVER_FEE_QQ_REGISTER_FAIL")) {
				Message msg = getHandler().obtainMessage();
				msg.what = 630;
				msg.obj = intent
						.getStringExtra("KEY_PAY_RESULT_JSON");
				getHandler().sendMessage(msg);
			}
		}
	}

	/**
	 * The lifecycle hooks for pause, resume and stop do nothing.
	 */
	public void onPause() {

	}

	public void onResume() {

	}

	public void onStop() {

	}

	/**
	 * Drops pending alert-dialog (3100 to 3103) and progress (3 and 4) messages so they don't
	 * touch a destroyed activity, then releases the receiver.
	 */
	public void onDestroy() {
		mHandler.removeMessages(3102);
		mHandler.removeMessages(3101);
		mHandler.removeMessages(3100);
		mHandler.removeMessages(3103);
		mHandler.removeMessages(3);
		mHandler.removeMessages(4);
		unregisterWxReceiver();

	}

	/**
	 * Results without extras are ignored. An action containing the Alipay pay prefix is re-sent as
	 * 614 only for the exact success action, otherwise 615. Any other result reads pay_result, and
	 * mFeeResult becomes 1 only for a case-insensitive "success", else 0.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (null == data || null == data.getExtras()) {
			return;
		}
		String action = data.getAction();
		if (!StringUtil.isEmpty(action)
				&& action.indexOf("com.alipay.android.app.pay") > -1) {
			int tmpFlag = 0;
			if (action.equals("com.alipay.android.app.pay.ACTION_PAY_SUCCESS")) {
				tmpFlag = 1;
			}
			APP.sendMessage(tmpFlag != 0 ? 614
					: 615, mFeePurpose, mIsFullOrder);
		} else {
			if (TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
				return;
			}
			String pay_result = data.getExtras().getString("pay_result");
			mFeeResult = 0;
			mFeePurpose = 2;
			if (pay_result.equalsIgnoreCase("success")) {
				mFeeResult = 1;
			}
		}
	}

	/**
	 * Hides the dialog by sending message 4 through APP rather than calling the activity directly.
	 */
	public void hideProgressDialog() {
		APP.sendEmptyMessage(4);
	}

	public void registerWxReceiver() {
		// 注册广播 动态注册
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK");
		intentFilter
				.addAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL");
		intentFilter
		.addAction("com.torbedor.iReader.RECEIVER_FEE_QQ_REGISTER_OK");
		intentFilter
				.addAction("com.torbedor.iReader.RECEIVER_FEE_QQ_REGISTER_FAIL");
		// Unregistering first keeps repeated 626 or 631 messages from leaving an earlier receiver
		// registered alongside the new one.
		unregisterWxReceiver();
		mWxBroadcastReceiver = new WxBroadcastReceiver();
		getActivity().registerReceiver(mWxBroadcastReceiver, intentFilter);
	}

	public void unregisterWxReceiver() {
		// Android throws when unregistering a receiver that isn't registered, so any exception
		// here is swallowed.
		try {
			getActivity().unregisterReceiver(mWxBroadcastReceiver);
		} catch (Exception e) {

		}
	}

	/**
	 * Posts a type-2 message, which handleMessage shows as a toast, to the activity's handler; the
	 * text depends only on the ok flag.
	 */
	private void sendPayResult(boolean ok) {
		Message msg = getHandler().obtainMessage();
		msg.what = 2;
		msg.obj = ok ? "支付成功" : "充值失败";
		((ActivityBase) getActivity()).getHandler().sendMessage(msg);
	}

	/**
	 * If the asset can't be opened, the error is logged and nothing is copied or installed.
	 */
	private void installFromAssets(String name){
		InputStream is = null;
		try {
			is = APP.getAppContext().getAssets().open(name);
		} catch (Exception e) {
			LOG.E("ireader2", "huaFuBaoInstall error");
			return;
		}
		// The cache directory string is concatenated directly with the asset name, e.g.
		// "alipay.apk".
		String tmpPath = PATH.getCacheDir() + name;
		FILE.copy(is, tmpPath);
		ApkInstallUtils.install(getActivity().getApplicationContext(), tmpPath);
	}

	public static String getPayResultDefaultJson() {
		return getPayResultJson(PAY_RESULT_CODE_UNHANDLE);
	}

	/**
	 * Only the user-cancel (-9000) and network-error (-9001) codes get a localized message; any
	 * other code, such as -8000, yields {"code":-8000,"msg":""}.
	 */
	public static String getPayResultJson(int code) {
		JSONObject json = new JSONObject();
		String msg = "";
		switch (code) {
		case PAY_RESULT_CODE_USER_CANCEL:
			msg = APP.getString(R.string.pay_result_fail_user_cancel);
			break;
		case PAY_RESULT_CODE_NET_ERROR:
			msg = APP.getString(R.string.pay_result_fail_net_error);
			break;
		default:
			break;
		}
		// A put failure is only logged, and whatever the object holds so far is still returned.
		try {
			json.put("code", code);
			json.put("msg", msg);
		} catch (JSONException e) {
			LOG.e(e);
		}
		return NBSJSONObjectInstrumentation.toString(json);
	}

}
