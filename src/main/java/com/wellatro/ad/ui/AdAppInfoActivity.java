package com.wellatro.ad.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The app-detail page of an app-download ad (opened from the app-info dialog with the ad under
 * "ad_card"): the app's name, version and developer, and each permission it asks for with what the
 * permission is for.
 */
public class AdAppInfoActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_app_info_activity);
        AdvertisementCard.AppInfo appInfo = AdvertisementCard.parseInfo(
                (AdvertisementCard) getIntent().getSerializableExtra("ad_card"));
        if (appInfo == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_app_name)).setText(appInfo.appName);
        ((TextView) findViewById(R.id.tv_app_version)).setText(String.format("版本号：%s", appInfo.version));
        ((TextView) findViewById(R.id.tv_app_developer)).setText(String.format("开发者：%s", appInfo.developerName));
        StringBuilder permissions = new StringBuilder();
        if (appInfo.permissionNames != null) {
            for (String name : appInfo.permissionNames) {
                String desc = appInfo.permissionsDesc.get(name);
                permissions.append(name).append(TextUtils.isEmpty(desc) ? "" : "：" + desc).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_app_permissions)).setText(permissions.toString().trim());
    }
}
