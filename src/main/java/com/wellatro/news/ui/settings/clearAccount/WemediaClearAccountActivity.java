/*
 * Reuses the account-clearing layout only as a notice: the tip text says a we-media account is
 * cleared on the we-media platform, and the confirm button and progress layout are hidden, so this
 * page sends no request and offers only going back.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * 注销账号 for a we-media account: such an account is cleared on the we-media platform, so the
 * page only says so.
 */
public class WemediaClearAccountActivity extends HipuBaseAppCompatActivity {

    /**
     * Ignores a null context or an activity that is already finishing.
     */
    public static void launch(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        context.startActivity(new Intent(context, WemediaClearAccountActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_account);
        setToolbarTitleText("注销账号");
        ((TextView) findViewById(R.id.clear_account_tip)).setText("自媒体账号请登录自媒体平台申请注销，注销后账号下的内容将一并清除。");
        // Without the confirm button there is nothing to tap that would clear the account here.
        findViewById(R.id.clear_account_confirm).setVisibility(View.GONE);
        findViewById(R.id.progressBar_layout).setVisibility(View.GONE);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }
}
