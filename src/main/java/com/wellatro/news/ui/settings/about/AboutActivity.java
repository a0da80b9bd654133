/*
 * Runs the About screen: a version line plus a set of rows that each open an information page. Two
 * rows open native pages through AboutDetailActivity with an action string. The others start
 * HipuWebViewActivity with a "url" extra and a custom enter animation. A long press on the version
 * line reveals a hidden text with the account's user id and build identifiers. Back navigation
 * plays a custom exit animation.
 */
package com.wellatro.news.ui.settings.about;

import com.wellatro.news.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.AccountManager2;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;

public class AboutActivity extends HipuBaseAppCompatActivity implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Hidden until the first long press on the version line fills it in.
     */
    private TextView uidInfo;

    /**
     * When offline it shows a toast but still starts the web activity, only without the "url"
     * extra.
     */
    private void openCommentPromisePage() {
        Intent intent = new Intent(this, HipuWebViewActivity.class);
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(R.string.network_unavailable, false);
        } else {
            intent.putExtra("url", "http://m.news.example/client/docs/comment_criterion");
        }
        startActivity(intent);
        // The enter and exit animations are applied right after startActivity; every web-page
        // opener here uses the same pair.
        overridePendingTransition(R.anim.start_animation_in, R.anim.start_animation_out);
    }

    /**
     * Both native pages share one activity and are told apart only by the action constant.
     */
    private void openContactUsPage() {
        AboutDetailActivity.launch(this, AboutDetailActivity.CONTACT_US);
    }

    private void openFocusUsPage() {
        AboutDetailActivity.launch(this, AboutDetailActivity.FOCUS_US);
    }

    /**
     * The same URL is put in both network branches, so this page opens offline too and no toast is
     * shown.
     */
    private void openPrivacyDeclarePage() {
        Intent intent = new Intent(this, HipuWebViewActivity.class);
        if (!NetworkUtil.isNetworkAvailable()) {
            intent.putExtra("url", "http://www.news.example/landing_privacy");
        } else {
            String url = "http://www.news.example/landing_privacy";
            intent.putExtra("url", url);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.start_animation_in, R.anim.start_animation_out);
    }

    /**
     * Follows the same offline pattern as the comment page: a toast, then the activity starts
     * without a URL.
     */
    private void openSDKPage() {
        Intent intent = new Intent(this, HipuWebViewActivity.class);
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(R.string.network_unavailable, false);
        } else {
            String url = "https://www.news.example/thirdparty_sdk";
            intent.putExtra("url", url);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.start_animation_in, R.anim.start_animation_out);
    }

    private void openServiceLicensePage() {
        Intent intent = new Intent(this, HipuWebViewActivity.class);
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(R.string.network_unavailable, false);
        } else {
            intent.putExtra("url", "https://atlas.news.example/app/hybrid-pages/religiouse-service-license");
        }
        startActivity(intent);
        overridePendingTransition(R.anim.start_animation_in, R.anim.start_animation_out);
    }

    /**
     * Like the privacy page, both branches carry the same URL, so no network check affects what
     * opens.
     */
    private void openUsageLicensePage() {
        Intent intent = new Intent(this, HipuWebViewActivity.class);
        if (!NetworkUtil.isNetworkAvailable()) {
            intent.putExtra("url", "http://www.news.example/landing_agreement");
        } else {
            String url = "http://www.news.example/landing_agreement";
            intent.putExtra("url", url);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.start_animation_in, R.anim.start_animation_out);
    }

    /**
     * Always returns true, so the long press counts as handled. A second long press returns at
     * once without reading the account again.
     */
    private boolean showUidInfo() {
        if (uidInfo.getVisibility() == View.VISIBLE) {
            return true;
        }
        uidInfo.setVisibility(View.VISIBLE);
        // The account is dereferenced without a null check, so this expects a signed-in account to
        // exist.
        HipuAccount mAccount = AccountManager2.getInstance().getAccount();
        // Builds the UID text followed by fixed build identifiers on a second line.
        String uid = " UID:" + mAccount.userId
                + " Git:fef598c878"
                + "\nxiaomi 2024-03-28 14:07:10";
        uidInfo.setText(uid);
        return true;
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Passing 0 as the enter animation means only the exit animation plays for this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.end_animation);
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls through and does nothing.
        switch (v.getId()) {
            case R.id.contact_us:
                openContactUsPage();
                break;
            case R.id.focus_us:
                openFocusUsPage();
                break;
            case R.id.usage_license:
                openUsageLicensePage();
                break;
            case R.id.privacy_declare:
                openPrivacyDeclarePage();
                break;
            case R.id.comment_promise:
                openCommentPromisePage();
                break;
            case R.id.use_third_sdks:
                openSDKPage();
                break;
            case R.id.religiouse_service:
                openServiceLicensePage();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        setToolbarTitleText(getString(R.string.about_wellatro));

        uidInfo = (TextView) findViewById(R.id.info);

        // The version line only gets a long-click listener, which is the sole way to trigger
        // showUidInfo.
        findViewById(R.id.version_str).setOnLongClickListener(this);
        findViewById(R.id.focus_us).setOnClickListener(this);
        findViewById(R.id.contact_us).setOnClickListener(this);
        findViewById(R.id.usage_license).setOnClickListener(this);
        findViewById(R.id.privacy_declare).setOnClickListener(this);
        findViewById(R.id.comment_promise).setOnClickListener(this);
        findViewById(R.id.use_third_sdks).setOnClickListener(this);
        findViewById(R.id.religiouse_service).setOnClickListener(this);

        TextView verStr = (TextView) findViewById(R.id.version_str);
        // Inserts the fixed version text into the resource format string.
        verStr.setText(getString(R.string.about_version_str,
                "7.0.4.0"));
        getCoverContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the version line is handled; for any other view it returns false, so that long
        // press is left unconsumed.
        switch (v.getId()) {
            case R.id.version_str:
                return showUidInfo();
        }

        return false;
    }

    @Override
    public int getPageEnumId() {
        return 12;
    }
}
