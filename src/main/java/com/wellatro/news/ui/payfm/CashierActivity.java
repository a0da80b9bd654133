/*
 * Runs a checkout screen: shows the programme, an optional period and a price kept in fen and
 * displayed in yuan, and lets the user choose WeChat or Alipay before paying. Input comes either
 * from the launch URI's query parameters or from intent extras written by Launcher. Pressing pay
 * goes through login, reuse of an earlier pay-order result for the chosen platform, an
 * order-number refresh after an earlier pay-order call, or a fresh PayOrderTask, then hands off to
 * callRemotePaymentApp. Per-platform state sits in three two-slot arrays indexed by platIndex. The
 * final outcome arrives as a PayEvent on the main thread via EventBus; success re-posts a
 * PayResultEvent, records tracking data and closes the screen.
 */
package com.wellatro.news.ui.payfm;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.data.payfm.PayOrderResult;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AppSettings;
import unnamed.ClickUtil;
import unnamed.DebugToast;
import unnamed.EventTracker;
import unnamed.OrderNumberTask;
import unnamed.PayAppChecker;
import unnamed.PayEvent;
import unnamed.PayOrderTask;
import unnamed.PayResultEvent;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;
import unnamed.TaskCallback;
import unnamed.ToastUtil;

public class CashierActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public static final String UMENG_CASHIER = "cashier";
    /**
     * Only codes 0 and 2 can be chosen from the UI and accepted by callPayOrderApi;
     * PAY_PLATFORM_ALIPAY_NEW is just another name for 1.
     */
    private static final int PAY_PLATFORM_WECHAT = 0;
    private static final int PAY_PLATFORM_ALIPAY = 1;
    private static final int PAY_PLATFORM_ALIPAY_OLD = 2;
    private static final int PAY_PLATFORM_ALIPAY_NEW = PAY_PLATFORM_ALIPAY;

    private String mStrProgramme;
    private String mStrPeriod;
    /**
     * Amount in fen; -1 means not yet read, and any negative value ends the activity in initData.
     */
    private int mPrice;
    private String mOrderNum;
    private int mPayPlatform;
    /**
     * Once true, every later pay press fetches a fresh order number before calling the pay-order
     * API again.
     */
    private boolean mbHasPaidToApiOnce;// 是否有生成中间orderid.
    /**
     * Slot 0 belongs to WeChat and slot 1 to Alipay, as chosen by platIndex; the same holds for
     * the two arrays below.
     */
    private boolean[] hasPaidToApi;// 三方支付回调服务器成功.
    private String[] mOrderNumRec;// 三方支付用的orderid.
    private PayOrderResult[] mPayOrderResult;// 支付结果.

    private View vPeriodLayout;
    private TextView tvPeriod;
    private TextView tvPrice;
    private TextView btnPay;
    private ImageView imgWechatCheck;
    private View rlAlipay;
    private ImageView imgAlipayCheck;

    private OrderResult orderResult;
    private boolean success;

    public CashierActivity() {
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered for the whole lifetime of the activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);

        this.initData(getIntent());
        this.initWidgets();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData(Intent intent) {
        this.mPayPlatform = AppSettings.getInstance().getPayPlatform();
        this.mPrice = -1;
        this.mbHasPaidToApiOnce = false;
        // Reset on every initData call, with one slot for each platIndex value.
        this.hasPaidToApi = new boolean[2];
        this.mOrderNumRec = new String[2];
        this.mPayOrderResult = new PayOrderResult[2];
        if (intent == null) {
            // finish only schedules closing; the return is what stops the rest of initData.
            DebugException.throwIt("CashierActivity----缺少支付信息！");
            finish();
            return;
        }

        Uri data = intent.getData();
        Bundle bundle = intent.getExtras();
        // A launch URI takes precedence and the extras are then ignored, so orderResult stays null
        // for URI launches and the owner check in processPayMoney is skipped.
        if (data != null) {
            Set<String> parseSet = data.getQueryParameterNames();
            if (parseSet.contains("programme"))
                mStrProgramme = data.getQueryParameter("programme");
            if (parseSet.contains("period"))
                mStrPeriod = data.getQueryParameter("period");
            String strPrice = null;
            if (parseSet.contains("price"))
                strPrice = data.getQueryParameter("price");
            if (parseSet.contains("order"))
                mOrderNum = data.getQueryParameter("order");

            // Integer.valueOf throws NumberFormatException for null too, so a missing price
            // parameter also closes the screen. Example: "1990" becomes 1990 fen.
            try {
                mPrice = Integer.valueOf(strPrice);
            } catch (NumberFormatException e) {
                DebugException.throwIt("price is not a valid number!");
                finish();
                return;
            }

        } else if (bundle != null) {
            if (bundle.containsKey("key_programme"))
                mStrProgramme = bundle.getString("key_programme");
            if (bundle.containsKey("key_period"))
                mStrPeriod = bundle.getString("key_period");
            // Without key_price, mPrice stays -1 and the check below closes the screen.
            if (bundle.containsKey("key_price"))
                mPrice = bundle.getInt("key_price");
            if (bundle.containsKey("key_ordernum"))
                mOrderNum = bundle.getString("key_ordernum");
            orderResult = (OrderResult) bundle.getSerializable("key_order");
        }

        // Zero passes, so a free order is still shown and payable.
        if (mPrice < 0) {
            DebugException.throwIt("price below zero!");
            finish();
            return;
        }

        // An empty order number is only reported; the screen stays open.
        if (TextUtils.isEmpty(mOrderNum))
            DebugException.throwIt("order number is Empty!");
    }

    /**
     * Whole yuan print with no decimals, otherwise two decimals. Examples: 300 gives "3"; 1990
     * gives 19.9, formatted "19.90"; 5 gives 0.05, which "#.00" renders as ".05" and the prefix
     * step turns into "0.05".
     */
    private static String convertFenToYuan(int fen) {
        if (fen % 100 == 0)
            return String.valueOf(fen / 100);
        double dbYuan = fen / 100.0;
        DecimalFormat df = new DecimalFormat("#.00");
        String strMoney = df.format(dbYuan);
        if (strMoney.startsWith("."))
            strMoney = "0" + strMoney;
        return strMoney;
    }

    private void initWidgets() {
        setToolbarTitleText(getResources().getString(R.string.cashier_title));

        TextView tvProgramme = (TextView) findViewById(R.id.tv_title);
        vPeriodLayout = findViewById(R.id.ll_period);
        tvPeriod = (TextView) findViewById(R.id.tv_period);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        btnPay = (TextView) findViewById(R.id.btn_pay);
        imgWechatCheck = (ImageView) findViewById(R.id.img_wechat_check);
        imgWechatCheck.setColorFilter(getResources().getColor(R.color.GC19));
        imgAlipayCheck = (ImageView) findViewById(R.id.img_alipay_check);
        imgAlipayCheck.setColorFilter(getResources().getColor(R.color.GC19));

        View rlWechat = findViewById(R.id.layout_wechat);
        rlAlipay = findViewById(R.id.layout_alipay);

        // Needs the two check images bound first, since it updates them.
        setPayPlatform(mPayPlatform);

        tvProgramme.setText(mStrProgramme);
        tvPeriod.setText(mStrPeriod);
        tvPrice.setText(convertFenToYuan(mPrice)
                + "元");
        btnPay.setText(getResources().getString(R.string.to_pay) + "： "
                + convertFenToYuan(mPrice)
                + "元");
        // The period row is shown only when a period was supplied.
        vPeriodLayout.setVisibility(TextUtils.isEmpty(mStrPeriod) ? View.GONE : View.VISIBLE);
        ClickUtil.bindClick(rlAlipay, this);
        ClickUtil.bindClick(rlWechat, this);
        ClickUtil.bindClick(btnPay, this);
    }

    @Override
    public int getPageEnumId() {
        // Page id also sent with the report in callPayOrderApi.
        return 99;
    }

    /**
     * Only the field and the two check marks change; the saved setting is updated in
     * processPayMoney.
     */
    private void setPayPlatform(int platform) {
        this.mPayPlatform = platform;
        imgWechatCheck.setImageResource(mPayPlatform == PAY_PLATFORM_WECHAT ? R.drawable.common_radio_yes : R.drawable.common_radio_no);
        imgAlipayCheck.setImageResource(mPayPlatform == PAY_PLATFORM_ALIPAY_OLD ? R.drawable.common_radio_yes : R.drawable.common_radio_no);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The left button, labelled cancel, closes the cashier; the right one, labelled ok, only
        // dismisses the dialog.
        new SimpleDialog.BaseBuilder().setTitle(getResources().getString(R.string.quit_cashier_prompt))
                .setLeftButton(getResources().getString(R.string.cancel))
                .setRightButton(getResources().getString(R.string.ok))
                .setListener(new SimpleDialog.DialogListener() {
                    @Override
                    public void onBtnLeftClick(Dialog dialog) {
                        finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onBtnRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create(this).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                processPayMoney();
                break;
            case R.id.layout_wechat:
                setPayPlatform(PAY_PLATFORM_WECHAT);
                break;
            case R.id.layout_alipay:
                setPayPlatform(PAY_PLATFORM_ALIPAY_OLD);
                break;
            default:
                break;
        }
    }

    private int platIndex() {
        // Every non-WeChat code maps to slot 1, so codes 1 and 2 share the Alipay slot.
        return mPayPlatform == PAY_PLATFORM_WECHAT ? 0 : 1;
    }

    private void processPayMoney() {
        // 若登出，登录.
        if (AccountManager2.getInstance().getUser().isLoggedOut()) {
            ServiceLocator.get(AccountManager.class).login(this, NormalLoginPosition.FM_PRE_PAY, false);
            return;
        }

        // 启动支付宝/微信客户端.
        if (hasPaidToApi[platIndex()] && mPayOrderResult[platIndex()] != null) {
            callRemotePaymentApp();
            return;
        }

        // 已调用支付订单api，但是支付未结束，再次支付，需要重新刷新订单号.
        if (mbHasPaidToApiOnce) {
            updateOrderNumber();
            return;
        }

        // The order's user id is compared case-insensitively with the current user's id as a
        // string; a mismatch closes the screen.
        if (orderResult != null && !orderResult.userid.equalsIgnoreCase(String.valueOf(AccountManager2.getInstance().getUser().userId))) {
            DebugToast.show(this, "账单失效，请重新购买");
            finish();
            return;
        }

        callPayOrderApi();
        // Saved right after callPayOrderApi even if it returned early, for example when WeChat is
        // not installed.
        AppSettings.getInstance().savePayPlatform(mPayPlatform);
    }

    // 调用支付订单api.
    private void callPayOrderApi() {
        switch (mPayPlatform) {
            case PAY_PLATFORM_WECHAT:
                if (!PayAppChecker.isWeChatInstalled(this)) {
                    ToastUtil.showToast(R.string.problem_unable_to_pay_via_wechat_app_uninstalled, false);
                    return;
                }
                break;
            case PAY_PLATFORM_ALIPAY_OLD:
                break;
            default:
                ToastUtil.showToast(R.string.still_developing, false);
                return;
        }

        // Captured so the callback writes to the slot of the platform that was chosen when the
        // request was sent.
        final int payPlatform = mPayPlatform;
        final int index = platIndex();
        PayOrderTask task = new PayOrderTask(mOrderNum, mPayPlatform, new TaskCallback<PayOrderTask>() {
            @Override
            public void onSuccess(PayOrderTask task, JSONObject json) {
                mbHasPaidToApiOnce = true;
                // The slot is the one of the platform selected when the request was sent.
                mPayOrderResult[index] = task.getResult();

                // [important]保存三方支付使用的订单数据.
                mOrderNumRec[index] = mOrderNum;
                // 记录已向服务器完成支付订单动作.
                hasPaidToApi[index] = true;
                // The payment app opens only if the user has not switched platform since the
                // request was sent; otherwise the result is kept for the next press.
                if (mPayOrderResult[index] != null && mPayPlatform == payPlatform)
                    callRemotePaymentApp();
            }

            @Override
            public void onFailure(PayOrderTask task, int errorCode,
                                  @Nullable String errorMsg) {
                // Only the flag of the platform the request was sent for is cleared. Error 900
                // with a message also closes the screen.
                hasPaidToApi[index] = false;
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showToast(errorMsg, false);
                    if (errorCode == 900) {
                        finish();
                    }
                } else {
                    ToastUtil.showToast(R.string.unknown_error, false);
                }
            }
        });
        task.dispatch();

        ContentValues values = new ContentValues();
        // Sent as soon as the task is dispatched, before its outcome is known; pay_source is 1 for
        // WeChat and 0 otherwise.
        values.put("pay_source", this.mPayPlatform == PAY_PLATFORM_WECHAT ? 1 : 0);
        new ReportEvent.Builder(3173).setPageEnumId(this.getPageEnumId()).setValues(values).report();
    }

    // 控制启动微信、支付宝
    private void callRemotePaymentApp() {
        // Reads the slot of the platform now selected and does nothing when that result has no
        // payment info.
        if (mPayOrderResult[platIndex()].paymentInfo != null) {
            if (mPayPlatform == PAY_PLATFORM_WECHAT) {
                PayOrderResult.PaymentInfo info = mPayOrderResult[platIndex()].paymentInfo;
                throw null;
            } else if (mPayPlatform == PAY_PLATFORM_ALIPAY_OLD) {
                PayOrderResult.PaymentInfo info = mPayOrderResult[platIndex()].paymentInfo;
                throw null;
            }
        }
    }

    /**
     * Asks for a new order number based on the current one. On success it replaces mOrderNum and
     * orderResult, stores the number in the current platform's slot, then calls callPayOrderApi
     * with it. A null result does nothing, and a failure only shows an error.
     */
    private void updateOrderNumber() {
        OrderNumberTask task = new OrderNumberTask(mOrderNum, new TaskCallback<OrderNumberTask>() {
            @Override
            public void onSuccess(OrderNumberTask task, JSONObject json) {
                OrderResult orderResult = task.getResult();
                if (orderResult != null) {
                    mOrderNum = orderResult.orderNo;
                    CashierActivity.this.orderResult = orderResult;
                    // platIndex is evaluated when the response arrives, so it reflects the
                    // platform selected at that moment.
                    mOrderNumRec[platIndex()] = orderResult.orderNo;
                    callPayOrderApi();
                }
            }

            @Override
            public void onFailure(OrderNumberTask task, int errorCode, @Nullable String errorMsg) {
                ToastUtil.showToast(R.string.unknown_error, false);
            }
        });
        task.dispatch();
    }

    // 支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        // PayResultEvent is ignored because this method posts one below, and EventBus would
        // otherwise deliver it back here as a PayEvent.
        if (event instanceof PayResultEvent) {
            return;
        }
        if (event.success) {
            success = true;
            Bundle bundle = getIntent().getExtras();
            // The result event and tracking happen only for launches that set key_xima_pay_type;
            // any success still closes the screen.
            if (bundle != null && bundle.containsKey("key_xima_pay_type")) {
                int type = bundle.getInt("key_xima_pay_type");
                long albumid = 0;
                long[] trackids = null;
                // Only types 1 and 2 carry track ids and an album id; for other types albumid
                // stays 0 and trackids stays null, while a missing album extra gives -1.
                if (type == 1 || type == 2) {
                    trackids = bundle.getLongArray("key_xima_pay_content");
                    albumid = bundle.getLong("key_xima_pay_album", -1);
                }
                PayResultEvent payEvent = new PayResultEvent(event, mPayOrderResult[platIndex()]);
                payEvent.ximaContent = trackids;
                payEvent.ximaType = type;
                payEvent.ximaAlbum = albumid;
                EventBus.getDefault().post(payEvent);

                Map<String, String> params = new HashMap<>();
                // Splits the price in fen. Example: 1990 gives yuan "19" and fen "90"; 5 gives "0"
                // and "5".
                params.put("yuan", String.valueOf(mPrice / 100));
                params.put("fen", String.valueOf(mPrice % 100));
                params.put("id", String.valueOf(albumid));
                // Type 1 is labelled track, 2 album, and anything else "known".
                params.put("type", "Xima_" + (type == 1 ? "track" : type == 2 ? "album" : "known"));
                EventTracker.track(null, UMENG_CASHIER, params);
            }
            finish();
        } else {
            ToastUtil.showToast(R.string.payment_wrong, false);
        }
    }


    public static void launch(Launcher launcher){
        launcher.startActivity();
    }


    /**
     * Fluent builder for the extras that initData reads. Its setters and startActivity need the
     * Context constructor, because only that constructor creates the intent.
     */
    public static class Launcher {
        public Context context;
        public Intent intent;

        public Launcher() {
        }

        public Launcher(Context context){
            this.context = context;
            this.intent = new Intent(context, CashierActivity.class);
        }

        public Launcher self() { return this; }

        public Launcher setProgramme(String prog){
            intent.putExtra("key_programme", prog);
            return self();
        }

        public Launcher setPeriod(String period){
            intent.putExtra("key_period", period);
            return self();
        }

        public Launcher setPrice(int price){
            intent.putExtra("key_price", price);
            return self();
        }

        public Launcher setOrderNum(String orderNum){
            intent.putExtra("key_ordernum", orderNum);
            return self();
        }

        public Launcher setOrder(OrderResult orderResult){
            intent.putExtra("key_order", orderResult);
            return self();
        }

        public Launcher setXimaPayType(int type){
            intent.putExtra("key_xima_pay_type", type);
            return self();
        }

        public Launcher setXimaPayContent(long[] content){
            intent.putExtra("key_xima_pay_content", content);
            return self();
        }

        public Launcher setXimaPayAlbum(long album){
            intent.putExtra("key_xima_pay_album", album);
            return self();
        }

        public void startActivity(){
            context.startActivity(intent);
        }
    }
}
