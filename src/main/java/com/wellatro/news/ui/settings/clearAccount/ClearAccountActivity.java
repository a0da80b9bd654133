/*
 * Shows the account-clearing page and, once the user confirms in a dialog, asks the server to
 * delete the account. onClick only opens the confirmation dialog; its right button calls
 * clearAccount, which disables the confirm button and shows the progress layout while the delete
 * request runs through ApiCallback. A reply with code 0 signs the user out and closes the page.
 * Any other code or a failure leaves the page open, and onFinish restores the button and hides the
 * progress unless the page is already finishing.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.account.R;
import com.wellatro.account.api.request.DeleteAccountRequest;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.BindMobileApi;
import unnamed.LoginUtils;
import unnamed.RxTransformers;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.UserInfoService;

/**
 * 注销账号: tells what clearing the account means; after the user confirms, the server deletes the
 * account and the app signs out.
 */
public class ClearAccountActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    private View mConfirm;
    private View mProgress;

    /**
     * Does nothing for a null context or for an activity that is already finishing, so a late call
     * from a closing screen opens no page.
     */
    public static void launch(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        context.startActivity(new Intent(context, ClearAccountActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_account);
        setToolbarTitleText("注销账号");
        mConfirm = findViewById(R.id.clear_account_confirm);
        // A tap on confirm goes to onClick, which deletes nothing by itself.
        mConfirm.setOnClickListener(this);
        mProgress = findViewById(R.id.progressBar_layout);
        // The progress layout stays hidden until clearAccount starts a request.
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The left button only dismisses the dialog; the right one dismisses it and then starts
        // clearAccount.
        SimpleDialog dialog = new SimpleDialog.Builder()
                .setMessage("注销后账号的全部信息将被清除且无法恢复，确定注销吗？")
                .setLeftText("取消")
                .setRightText("注销")
                .setListener(new SimpleDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        clearAccount();
                    }
                })
                .build(this);
        dialog.show();
    }

    private void clearAccount() {
        // A disabled button stops a second tap from sending another delete request while this one
        // runs; onFinish enables it again.
        mConfirm.setEnabled(false);
        mProgress.setVisibility(View.VISIBLE);
        ApiFactory.create(BindMobileApi.class).deleteAccount(new DeleteAccountRequest())
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribe(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // A reply without a code reads as -1, so it counts as an error, not as
                        // success.
                        int code = json.optInt("code", -1);
                        if (code == 0) {
                            ToastUtil.showToast("账号已注销", true);
                            // On code 0 the user is signed out through UserInfoService and the
                            // page closes; the return skips the error display.
                            ServiceLocator.get(UserInfoService.class).logout(ClearAccountActivity.this);
                            finish();
                            return;
                        }
                        // Any non-zero code, e.g. -1 for a reply without one, goes to
                        // LoginUtils.showError with the server's reason text.
                        LoginUtils.showError(code, json.optString("reason"));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The page stays open with the button usable again after onFinish, so the
                        // user can retry.
                        ToastUtil.showToast("网络连接失败，请稍后重试", false);
                    }

                    @Override
                    public void onFinish() {
                        // After a success finish() has already run, so the views are left alone;
                        // otherwise the button comes back and the progress hides.
                        if (!isFinishing()) {
                            mConfirm.setEnabled(true);
                            mProgress.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
