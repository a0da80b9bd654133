/*
 * Shows the signed-in user's profile as a QR code. onCreate sets the layout and picks the card
 * background by night mode, then calls initUserInfo, which builds qrUrl from the account's utk and
 * fills in the name. If a URL was built and QR support is available, the code is drawn as a 400dp
 * bitmap. The activity then registers on the default EventBus so that each FeedRefreshDoneEvent
 * re-runs initUserInfo, and it unregisters in onDestroy.
 */
package com.wellatro.news.ui.settings;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager2;
import unnamed.FeedRefreshDoneEvent;
import unnamed.FollowedConfig;
import unnamed.QrScanLauncher;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.DensityUtils;

public class UserQrActivity extends HipuBaseAppCompatActivity {

    /**
     * Prefix only; the account's utk is appended as-is to form the QR payload.
     */
    private static final String URL = "https://mobile.news.example/client/profile?utk=";
    /**
     * Stays null until initUserInfo finds an account; onCreate uses it to decide whether to draw
     * anything.
     */
    private String qrUrl;

    /**
     * With no account it returns early and leaves qrUrl and the shown name untouched. Re-running
     * it from the refresh event recomputes qrUrl but does not redraw the bitmap.
     */
    private void initUserInfo() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        if (account == null) {
            return;
        }
        qrUrl = URL + account.utk;
        TextView userNameTextView = (TextView) findViewById(R.id.user_name);
        // Accounts for which isHgUser() is true get a fixed resource nickname instead of their own
        // nickName.
        userNameTextView.setText(account.isHgUser() ? getString(R.string.hg_user_nickname) : account.nickName);
        ImageView byPassImg = (ImageView) findViewById(R.id.imageview);
        FollowedConfig.applyStyle(byPassImg);
    }

    /**
     * Checks QR support before starting, so an unsupported device gets a toast and the screen
     * never opens.
     */
    public static void launchActivity(Activity activity){
        if(!QrScanLauncher.isAvailable()){
            ToastUtil.showToast(R.string.qr_code_not_supported, false);
        }else {
            Intent intent = new Intent(activity, UserQrActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_qr);

        ImageView imgQr = (ImageView) findViewById(R.id.qr_iv);

        setToolbarTitleText(getString(R.string.user_qr_center));

        if (ThemeManager.getInstance().isNightMode()) {
            findViewById(R.id.ic_container).setBackgroundColor(getResources().getColor(R.color.user_card_bg_dark));
        } else {
            findViewById(R.id.ic_container).setBackgroundColor(getResources().getColor(R.color.user_card_bg));
        }

        initUserInfo();

        // Without an account there is no URL, so the QR is not drawn and the event registration
        // below is also skipped.
        if (TextUtils.isEmpty(qrUrl)) {
            return;
        }

        try {
            if (QrScanLauncher.isAvailable()) {
                // Converts 400dp to pixels for the current density; the bitmap is that many pixels
                // on a side.
                int size = DensityUtils.dp2px(400f);
                Bitmap bitmap = QrScanLauncher.createQrCode(qrUrl, size);
                imgQr.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String msg = getString(R.string.toast_no_qr_for_you);
            ToastUtil.showToast(msg, false);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so that no further refresh events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedRefreshDoneEvent event) {
        if (event == null) {
            return;
        }
        initUserInfo();
    }
}
