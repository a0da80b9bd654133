/*
 * Receives the QQ payment result intent and turns it into one of two app broadcasts, then closes
 * itself. onCreate and onNewIntent both pass their intent to the pay API. The API calls
 * onOpenResponse, which broadcasts success, or a failure carrying a mapped result code, and
 * finishes. Lifecycle methods are bracketed by tracing hooks.
 */
package com.torbedor.iReader.thirdplatform.qqpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.online.OnlineHelper;

import unnamed.PayConfig;

/**
 * 结果回调接收页
 *
 */
@NBSInstrumented
public class ActivityQQPayResult extends ActivityBase implements IOpenApiListener {
    public NBSTraceUnit _nbs_trace;
    public IOpenApi openApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivityQQPayResult.class.getName());
        super.onCreate(savedInstanceState);
        // When the API object can't be obtained, the activity finishes at once, since there is
        // nothing to handle the intent.
        openApi = OpenApiFactory.getInstance(this, PayConfig.QQ_APP_ID);
        if (openApi != null) {
            openApi.handleIntent(getIntent(), this);
        } else {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // Storing the new intent keeps getIntent in step with the one just handled.
        setIntent(data);
        if (openApi != null) {
            openApi.handleIntent(data, this);
        }
    }

    @Override
    public void onOpenResponse(BaseResponse response) {

        int retCode;
        String payResult;
        boolean success = false;


        // A null response, or any response that is not a payment response, keeps success false and
        // takes the failure path with code -1.
        if (response != null && response instanceof PayResponse) {
            PayResponse payResponse = (PayResponse) response;
            retCode = payResponse.retCode;
            payResult = payResponse.retMsg;
            success = payResponse.isSuccess();
        } else {
            retCode = -1;
        }

        // 支付完成
        if (success) {
            Intent intent = new Intent("com.torbedor.iReader.RECEIVER_FEE_QQ_REGISTER_OK");
            // The success broadcast carries no extras.
            sendBroadcast(intent);
        }
        // 支付未完成
        else {
            Intent intent = new Intent("com.torbedor.iReader.RECEIVER_FEE_QQ_REGISTER_FAIL");

            // Pay codes map to app codes: -1011 becomes -9001, -1004 and -1 become -9000, and any
            // other code becomes -8000. For example, a null response gives -1, which is sent as
            // -9000.
            if (retCode == -1011) {
                retCode = -9001;
            } else if (retCode == -1004 || retCode == -1) {
                retCode = -9000;
            } else {
                retCode = -8000;
            }

            // The mapped code is wrapped in result JSON under a fixed extra key for the receiver.
            intent.putExtra("KEY_PAY_RESULT_JSON", OnlineHelper.getPayResultJson(retCode));
            sendBroadcast(intent);
        }

        // Runs on both paths, so the page closes once the result is broadcast.
        finish();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityQQPayResult.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityQQPayResult.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityQQPayResult.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityQQPayResult.class.getName());
        super.onStop();
    }
}
